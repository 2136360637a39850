/*
 * Text-question cell holder whose userAnswer is mutable; isSingleLine and isRequired are fixed at
 * construction.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

import com.calvavex.simple.module.note.ui.complex.model.UserAnswer

data class NoteAnswerHolder(
    override val questionId: Int?,
    val questionText: String,
    var userAnswer: UserAnswer?,
    val isSingleLine: Boolean,
    override val isRequired: Boolean = false
) : ComplexNoteCellHolder(questionId, isRequired)
