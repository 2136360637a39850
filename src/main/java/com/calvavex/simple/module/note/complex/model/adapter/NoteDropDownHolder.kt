/*
 * Pairs a question with a fixed user answer and a nullable list of IntakeAnswer choices, passing
 * the id and required flag (default false) to ComplexNoteCellHolder.
 */
package com.calvavex.simple.module.note.complex.model.adapter

import com.calvavex.simple.module.note.complex.model.IntakeAnswer
import com.calvavex.simple.module.note.complex.model.UserAnswer

data class NoteDropDownHolder(
    @JvmField val questionId:Int?,
    val questionText:String,
    val userAnswer:UserAnswer?,
    val intakeAnswers:List<IntakeAnswer>?,
    @JvmField val isRequired:Boolean = false
):ComplexNoteCellHolder(questionId,isRequired)
