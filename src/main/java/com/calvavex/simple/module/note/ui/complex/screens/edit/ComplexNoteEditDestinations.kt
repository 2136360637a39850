package com.calvavex.simple.module.note.ui.complex.screens.edit

import com.calvavex.simple.base.viewmodel.BaseViewModel

/** Asks whether to drop the unsaved changes. */
object ShowDiscardChangesDialog : BaseViewModel.Destination

/** Asks whether to replace the current content with the previous note. */
object ShowLoadPreviousNoteDialog : BaseViewModel.Destination

/** Asks to confirm that an untouched AI draft was reviewed before saving. */
object ShowReviewAiNoteDialog : BaseViewModel.Destination

/** Asks to confirm saving a note for an appointment that has not started yet. */
object ShowUpcomingAppointmentDialog : BaseViewModel.Destination

/** Closes the edit screen. */
object CloseScreen : BaseViewModel.Destination
