/*
 * Carries one question cell's text, answer, prefill choices and optional title for the note list.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

import com.calvavex.simple.module.note.ui.complex.model.Answer

data class NoteTextFieldsHolder(
    override val questionId: Int?,
    val intakeAnswerId: Int,
    val questionText: String,
    var answer: Answer,
    val showPrefillOptions: Boolean,
    val prefillOptions: List<String>?,
    val showTitle: Boolean = true,
    val titleText: String? = null,
    override val isRequired: Boolean = false
) : ComplexNoteCellHolder(questionId, isRequired)
