/*
 * Turns a note, its templates and its view state into a list of cell holders by handing one
 * combined object to the shared mappery converter.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview.utils

import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteAndTemplateData
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder

class ComplexNoteDataMapper(
    private val mapperyHolder: MapperyHolder
) {

    /**
     * When templates is null, the template list passed on is null. The target type is ArrayList's
     * runtime class, which erasure leaves without an element type, so the converter registered for
     * that pair decides what the list holds.
     */
    fun map(
        note: ComplexNote?,
        templates: ComplexNoteTemplates?,
        noteViewState: NoteViewState
    ): List<ComplexNoteCellHolder> = mapperyHolder.mappery().convert(
        ComplexNoteAndTemplateData(note, templates?.templates, noteViewState),
        ArrayList<ComplexNoteCellHolder>().javaClass
    )
}
