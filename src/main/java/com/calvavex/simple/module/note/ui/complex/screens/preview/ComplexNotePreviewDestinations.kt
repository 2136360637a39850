package com.calvavex.simple.module.note.ui.complex.screens.preview

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditPayload
import noteargs.LockNoteArgs

/** Opens the sign-and-lock screen for the note. */
data class LockNoteNavigation(val args: LockNoteArgs) : BaseViewModel.Destination

/** Opens the note in the edit screen. */
data class EditNoteNavigation(val payload: NoteEditPayload) : BaseViewModel.Destination

/** Shows the bottom menu with the PDF actions. */
object OpenMenuNavigation : BaseViewModel.Destination

/** Closes the preview screen. */
object CloseNavigation : BaseViewModel.Destination
