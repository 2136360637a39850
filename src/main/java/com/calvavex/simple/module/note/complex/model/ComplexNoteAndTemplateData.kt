/*
 * Bundles a possibly absent note and template list with the non-null NoteStateHolder passed
 * alongside them.
 */
package com.calvavex.simple.module.note.complex.model

import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder

data class ComplexNoteAndTemplateData(
    val note: ComplexNote?,
    val templates: List<ComplexNoteTemplate>?,
    val noteStateHolder: NoteStateHolder
)
