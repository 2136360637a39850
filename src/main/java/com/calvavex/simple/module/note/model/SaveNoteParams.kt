/*
 * Carries a note's state, optional ids and current text for saving.
 */
package com.calvavex.simple.module.note.model

data class SaveNoteParams(
    val noteStateHolder: NoteViewState,
    val appointmentId: Long? = null,
    val clientId: Int? = null,
    val currentText: String = ""
)
