/*
 * Holds one text-field question for the complex note list, with its current answer and its prefill
 * choices.
 */
package com.calvavex.simple.module.note.complex.model.adapter

import com.calvavex.simple.module.note.complex.model.Answer

/**
 * questionId and isRequired are also passed on to the ComplexNoteCellHolder base.
 */
data class NoteTextFieldsHolder(@JvmField val questionId: Int?, val intakeAnswerId: Int,
                                val questionText: String, var answer: Answer,
                                val showPrefillOptions: Boolean, val prefillOptions: List<String>?,
                                @JvmField val isRequired: Boolean = false) : ComplexNoteCellHolder(questionId, isRequired){
}
