/*
 * Pairs a question's text with its replaceable user answer, passing the id and required flag
 * (default false) to ComplexNoteCellHolder.
 */
package com.calvavex.simple.module.note.complex.model.adapter

import com.calvavex.simple.module.note.complex.model.UserAnswer

data class NoteAnswerHolder(
    @JvmField val questionId:Int?,
    val questionText:String,
    var userAnswer:UserAnswer?,
    val isSingleLine:Boolean,
    @JvmField val isRequired:Boolean = false
):ComplexNoteCellHolder(questionId,isRequired)
