/*
 * Control event that carries a note's text as one string.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit

import com.calvavex.simple.base.viewmodel.BaseViewModel

class NoteContent(
    val content: String
) : BaseViewModel.ControlEvent
