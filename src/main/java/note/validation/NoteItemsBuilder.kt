/*
 * Builds the cells for a complex note by converting the note, its template questions and the view
 * state in one call, then adjusting the header when there is no earlier note.
 */
package note.validation

import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteAndTemplateData
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteHeaderHolder

class NoteItemsBuilder(private val mapperyHolder: MapperyHolder) {

    fun createNoteItems(
        note: ComplexNote?,
        templates: ComplexNoteTemplates,
        noteViewState: NoteViewState,
        lastNote: Note?
    ): List<ComplexNoteCellHolder> {
        val items = mutableListOf<ComplexNoteCellHolder>()
        // The header change below needs the converted list to start with a NoteHeaderHolder: an
        // empty list makes first() throw, and any other first cell fails the cast.
        items.addAll(
            mapperyHolder.mappery().convert(
                ComplexNoteAndTemplateData(note, templates.templates, noteViewState),
                ArrayList<ComplexNoteCellHolder>().javaClass
            )
        )
        // Without a previous note there is nothing to load, so the header hides that option
        if (lastNote == null) {
            (items.first() as NoteHeaderHolder).showLoadPrevious = false
        }
        return items
    }
}
