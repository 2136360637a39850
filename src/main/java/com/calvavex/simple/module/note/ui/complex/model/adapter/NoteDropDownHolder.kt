/*
 * Drop-down question cell holder pairing a nullable userAnswer with a nullable intakeAnswers list.
 */
package com.calvavex.simple.module.note.ui.complex.model.adapter

import com.calvavex.simple.module.note.ui.complex.model.IntakeAnswer
import com.calvavex.simple.module.note.ui.complex.model.UserAnswer

/**
 * Generated equals and hashCode ignore the inherited isError flag.
 */
data class NoteDropDownHolder(
    override val questionId: Int?,
    val questionText: String,
    val userAnswer: UserAnswer?,
    val intakeAnswers: List<IntakeAnswer>?,
    override val isRequired: Boolean = false
) : ComplexNoteCellHolder(questionId, isRequired)
