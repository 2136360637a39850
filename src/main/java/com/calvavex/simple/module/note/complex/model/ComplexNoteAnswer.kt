/*
 * Carries a note id, its questionnaire id and user answers, with template questions optional and
 * null by default.
 */
package com.calvavex.simple.module.note.complex.model

data class ComplexNoteAnswer(
    var intakeQuestionnaireId: Long?,
    var id: Long,
    var userAnswers: List<UserAnswer>,
    var templateQuestions: List<IntakeQuestion>? = null
)
