/*
 * Gathers the note-editing operations in one class and hands each one to an injected collaborator.
 * The editor's cell lists come from either a factory or a template builder, chosen by the
 * template's name. Each builder gets the practice's Essential-or-Plus subscription flag, read from
 * app settings. Validation, and turning an existing note into cells, are passed on to the
 * validator and the item builder. Finished answers go out through the mobile API as an Observable
 * of unspecified type.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit

import app.settings.AppSettings2
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteAnswer
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplate
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.ui.complex.screens.edit.utils.ComplexNoteFactory
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable
import note.validation.NoteItemsBuilder
import note.validation.NoteTemplateBuilder
import note.validation.NoteValidator

/**
 * This class does not have any state; it contains functions related to the note domain.
 */
class ComplexNoteInteractor(
        private val mobileApiManager: MobileApiManager,
        private val preferenceRepository: AppSettings2,
        private val noteValidator: NoteValidator,
        private val noteTemplateFactory: NoteTemplateBuilder,
        private val noteFactory: ComplexNoteFactory,
        private val noteComplexNoteToComplexNoteTemplateMapper: NoteItemsBuilder
) {

    /**
     * Default cells come from the progress-note factory, not the template builder. The
     * subscription flag is read from settings on each call rather than held here.
     */
    fun buildDefaultNoteCells(appointmentNote: Note?): List<ComplexNoteCellHolder> =
            noteFactory.createProgressNote(appointmentNote, preferenceRepository.setting.practiceSettings.isEssentialOrPlusSubscription)


    fun createComplexNote(complexNoteTemplate: ComplexNoteTemplate): ComplexNote =
            noteFactory.createTemplateNote(complexNoteTemplate)

    fun buildCellsForTemplate(complexNoteTemplate: ComplexNoteTemplate, appointmentNote: Note?): List<ComplexNoteCellHolder> {
        return when {
            // Order matters here: a name containing both "DAP" and "SOAP" gets DAP cells, because
            // this check runs first. Matching is case-sensitive, so "Dap intake" falls through to
            // the default progress cells.
            complexNoteTemplate.name.contains("DAP") -> buildDapNoteCells(appointmentNote)
            complexNoteTemplate.name.contains("SOAP") -> buildSoapNoteCells(appointmentNote)
            else -> buildDefaultNoteCells(appointmentNote)
        }

    }

    fun buildDapNoteCells(appointmentNote: Note?): List<ComplexNoteCellHolder> =
            noteTemplateFactory.createDapTemplate(appointmentNote, preferenceRepository.setting.practiceSettings.isEssentialOrPlusSubscription)

    fun buildSoapNoteCells(appointmentNote: Note?): List<ComplexNoteCellHolder> =
            noteTemplateFactory.createSoapTemplate(appointmentNote, preferenceRepository.setting.practiceSettings.isEssentialOrPlusSubscription)

    /**
     * A null note is passed to the validator as it is, and this class adds no checks of its own.
     */
    fun validateNote(complexNote: ComplexNote?, complexNoteCells: List<ComplexNoteCellHolder>): NoteValidator.ValidationResult =
            noteValidator.validate(complexNote, complexNoteCells)

    /**
     * Passes all four arguments unchanged to the item builder, which turns the existing note,
     * templates and view state into editor cells.
     */
    fun convertNoteCells(
            complexNote: ComplexNote?,
            complexNoteTemplates: ComplexNoteTemplates,
            noteViewState: NoteViewState,
            appointmentNote: Note?
    ): List<ComplexNoteCellHolder> =
            noteComplexNoteToComplexNoteTemplateMapper.createNoteItems(complexNote, complexNoteTemplates, noteViewState, appointmentNote)

    /**
     * Only the COMPLEX type goes to updateComplexNote. Every other type goes to createComplexNote
     * with the same id and answer.
     */
    fun sendAnswerRequest(noteType: ComplexNoteEditViewModel.NoteType, complexNoteId: Long, answer: ComplexNoteAnswer): Observable<*> =
            if (noteType == ComplexNoteEditViewModel.NoteType.COMPLEX) {
                mobileApiManager.updateComplexNote(complexNoteId, answer)
            } else {
                mobileApiManager.createComplexNote(complexNoteId, answer)
            }

}
