/*
 * Builds the initial cell lists and note objects for the complex note editor. The two
 * progress-note builders produce the same header cell: showLoadPrevious is set only when a
 * previous note exists and showTemplateChooser only when the user may edit. createProgressNote
 * follows the header with one empty progress-text cell. The AI variant places a consent warning
 * between the header and the text, then fills the text from the draft. createTemplateNote starts
 * an empty ComplexNote seeded with the template's id and intake questions.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.utils

import com.calvavex.simple.R
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplate
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteHeaderHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.draft.DraftNoteConsentWarningHolder
import com.calvavex.simple.response.AiGeneratedNoteResponse
import com.calvavex.simple.util.stringprovider.StringResources

class ComplexNoteFactory(private val stringProvider: StringResources) {

    fun createProgressNote(
        note: Note?,
        canEdit: Boolean
    ): MutableList<ComplexNoteCellHolder> {
        return mutableListOf<ComplexNoteCellHolder>().apply {
            add(
                NoteHeaderHolder(
                    title = stringProvider.formatStrings(R.string.simple_progress_note),
                    id = -1,
                    showLoadPrevious = note != null,
                    showTemplateChooser = canEdit
                )
            )
            // An empty string gives the user a blank progress field to type into.
            add(NoteSimpleProgressHolder(text = ""))
        }
    }

    fun createSimpleProgressNoteFromAiDraft(
        note: Note?,
        canEdit: Boolean,
        draftNoteContent: AiGeneratedNoteResponse.AiGeneratedNote
    ): MutableList<ComplexNoteCellHolder> {
        return mutableListOf<ComplexNoteCellHolder>().apply {
            add(
                NoteHeaderHolder(
                    title = stringProvider.formatStrings(R.string.simple_progress_note),
                    id = -1,
                    showLoadPrevious = note != null,
                    showTemplateChooser = canEdit
                )
            )

            // Placed second, so the warning always sits directly under the header and above the AI
            // text.
            add(DraftNoteConsentWarningHolder())

            // Each section becomes its name and content on separate lines, with a blank line
            // between sections; for sections (A, x) and (B, y) the text is "A\nx\n\nB\ny". An
            // empty section list yields an empty text cell.
            add(
                NoteSimpleProgressHolder(text = draftNoteContent.attributes.noteSections.joinToString("\n\n") {
                    "${it.sectionName}\n${it.sectionContent}"
                })
            )
        }
    }

    fun createTemplateNote(
        template: ComplexNoteTemplate,
    ): ComplexNote {
        // The new note gets id 0, an empty string, two nulls and a fresh empty mutable list, so
        // only the template id and intake questions come from the template.
        return ComplexNote(
            0,
            template.id,
            "",
            template.intakeQuestions,
            null,
            null,
            mutableListOf()
        )
    }
}
