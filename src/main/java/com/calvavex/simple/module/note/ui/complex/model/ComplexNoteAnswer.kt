/*
 * Holds a note's id and user answers, with an optional questionnaire id and optional template
 * questions; every field is mutable.
 */
package com.calvavex.simple.module.note.ui.complex.model

data class ComplexNoteAnswer(
    var intakeQuestionnaireId: Long?,
    var id: Long,
    var userAnswers: List<UserAnswer>,
    var templateQuestions: List<IntakeQuestion>? = null
)
