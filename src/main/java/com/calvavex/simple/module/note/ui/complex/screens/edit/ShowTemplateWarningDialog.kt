/*
 * Destination for a template warning dialog, carrying a nullable template and an optional preset
 * that defaults to null.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplate

data class ShowTemplateWarningDialog(
        val complexNoteTemplate: ComplexNoteTemplate?,
        val preset: ComplexNoteEditViewModel.TemplatePreset? = null
) : BaseViewModel.Destination
