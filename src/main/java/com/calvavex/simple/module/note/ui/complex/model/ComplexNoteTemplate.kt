/*
 * Describes a template as an id and a name plus the list of intake questions it holds.
 */
package com.calvavex.simple.module.note.ui.complex.model

data class ComplexNoteTemplate(
    val id: Long,
    val name: String,
    val intakeQuestions: List<IntakeQuestion>
)
