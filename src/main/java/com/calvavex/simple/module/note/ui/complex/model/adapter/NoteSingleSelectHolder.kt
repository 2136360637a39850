/*
 * Carries a single-select cell's id, text and nullable answer lists; it has the same fields as the
 * multi-select holder, but its generated equals never matches one.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

import com.calvavex.simple.module.note.ui.complex.model.Answer
import com.calvavex.simple.module.note.ui.complex.model.IntakeAnswer

data class NoteSingleSelectHolder(
        override val questionId: Int?,
        val questionText: String,
        val userAnswers: List<Answer>?,
        val intakeAnswers: List<IntakeAnswer>?,
        override val isRequired: Boolean = false
) : ComplexNoteCellHolder(questionId, isRequired)
