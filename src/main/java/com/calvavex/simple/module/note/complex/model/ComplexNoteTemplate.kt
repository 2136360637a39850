/*
 * Named template whose id identifies it and whose intakeQuestions list the questions it offers.
 */
package com.calvavex.simple.module.note.complex.model

data class ComplexNoteTemplate(
    val id: Long,
    val name: String,
    val intakeQuestions: List<IntakeQuestion>
)
