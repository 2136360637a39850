/*
 * Plain text title cell that is never required and has an optional question id.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

class NoteTitleHolder(
    questionId: Int?,
    val text: String
) : ComplexNoteCellHolder(questionId, false)
