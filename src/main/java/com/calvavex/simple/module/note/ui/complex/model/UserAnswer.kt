/*
 * Mutable holder for one question's answer: free text, date or Answer list.
 */
package com.calvavex.simple.module.note.ui.complex.model

data class UserAnswer(
    var questionId: Int? = null,
    var freeTextAnswer: String? = null,
    var date: String? = null,
    var answers: List<Answer>? = null
)
