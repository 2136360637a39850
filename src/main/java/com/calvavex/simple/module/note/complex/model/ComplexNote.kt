/*
 * Note model holding a questionnaire id, text, template questions, timestamps and a mutable answer
 * list; defaults give id 0 and questionnaire id 0.
 */
package com.calvavex.simple.module.note.complex.model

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
