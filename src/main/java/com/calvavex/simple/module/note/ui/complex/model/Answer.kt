/*
 * Mutable holder for one answer's texts and id, all null by default.
 */
package com.calvavex.simple.module.note.ui.complex.model

data class Answer(
    var text: String? = null,
    var answerText: String? = null,
    var answerId: Int? = null
)
