/*
 * Stores a reply to one question as free text, a date and chosen answers.
 */
package com.calvavex.simple.module.note.complex.model

data class UserAnswer(
    var questionId:Int? = null,
    var freeTextAnswer:String? = null,
    var date:String? = null,
    var answers:List<Answer>? = null
)
