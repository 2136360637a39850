/*
 * Bundles a note and a template list, either of which may be null, with a NoteViewState so they
 * travel together.
 */
package com.calvavex.simple.module.note.ui.complex.model

import com.calvavex.simple.module.note.model.NoteViewState

data class ComplexNoteAndTemplateData(
    val note: ComplexNote?,
    val templates: List<ComplexNoteTemplate>?,
    val noteStateHolder: NoteViewState
)
