package com.calvavex.simple.module.note.ui.complex.screens.edit

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.note.ui.complex.model.IntakeAnswer
import com.calvavex.simple.module.note.ui.complex.model.UserAnswer

/**
 * This destination is for showing a selection choice for the note cells.
 */
data class ShowSelectionDialog(
        val itemId: Int?,
        val currentAnswer: UserAnswer?,
        val currentQuestion: String?,
        val intakeAnswers: List<IntakeAnswer>,
        val isMultiSelect: Boolean
) : BaseViewModel.Destination
