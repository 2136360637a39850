/*
 * The note's status label, and whether it is locked and signed.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.model

data class ComplexNoteStatus(
    val noteStatusText: String,
    val isNoteLocked: Boolean,
    val isNoteSigned: Boolean,
)
