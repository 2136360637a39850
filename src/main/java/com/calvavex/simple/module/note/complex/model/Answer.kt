/*
 * Plain data holder for one answer, with all three fields optional and mutable.
 */
package com.calvavex.simple.module.note.complex.model

data class Answer(var text: String? = null, var answerText: String? = null, var answerId: Int? = null)
