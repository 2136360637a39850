package com.calvavex.simple.module.note.ui.complex.screens.edit

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplate

/**
 * This destination is for showing the template selection dialog.
 */
data class ShowTemplateDialog(
        val templates: List<ComplexNoteTemplate>?
) : BaseViewModel.Destination
