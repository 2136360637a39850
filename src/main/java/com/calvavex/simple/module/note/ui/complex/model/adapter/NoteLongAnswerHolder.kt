/*
 * Holds a long-answer cell's question id, text and required flag, plus a replaceable, possibly
 * null user answer.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

import com.calvavex.simple.module.note.ui.complex.model.UserAnswer

data class NoteLongAnswerHolder(
        override val questionId: Int?,
        var userAnswer: UserAnswer?,
        var questionText: String,
        override val isRequired: Boolean = false
) : ComplexNoteCellHolder(questionId, isRequired)
