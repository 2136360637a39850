/*
 * Pairs a note's template questions with user answers, which sit in a mutable list for in-place
 * edits, plus timestamps.
 */
package com.calvavex.simple.module.note.ui.complex.model

import java.util.Date

data class ComplexNote(
    val id: Long = 0,
    var intakeQuestionnaireId: Long? = 0,
    var text: String? = null,
    var templateQuestions: List<IntakeQuestion> = listOf(),
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var userAnswers: MutableList<UserAnswer> = mutableListOf()
)
