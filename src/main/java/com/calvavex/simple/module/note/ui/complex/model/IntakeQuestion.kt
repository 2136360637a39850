/*
 * Mutable question model: the JSON key question_type fills intakeQuestionType, while inGroup and
 * required start as false.
 */
package com.calvavex.simple.module.note.ui.complex.model

import com.google.gson.annotations.SerializedName

class IntakeQuestion {
    var id: Int? = null
    var inGroup = false
    var intakeAnswers: List<IntakeAnswer>? = null

    @SerializedName("question_type")
    var intakeQuestionType: IntakeQuestionType? = null
    var question: String? = null
    var required = false
}
