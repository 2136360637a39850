/*
 * Builds a NoteViewState from a NoteResponse by copying its fields one to one, then adds two
 * derived values: the editing clinician's display name, looked up through the DAO, and whether the
 * note has any signatures. Each call returns a new view state, and the DataAccessProvider is the
 * only thing the converter holds.
 */
package com.calvavex.simple.model.converter

import app.extensions.BooleanUtils
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.response.NoteResponse

class NoteResponseToNoteStateHolder(val dao: DataAccessProvider) : Converter<NoteResponse, NoteViewState> {

    override fun convert(context: MapperyContext, source: NoteResponse): NoteViewState {
        val targetState = NoteViewState();

        targetState.externalId = source.id
        targetState.notableId = source.notableId
        // A null type reaches NoteType.parse as an empty string.
        targetState.type = NoteViewState.NoteType.parse(source.type ?: "")
        targetState.text = source.text
        targetState.locked = source.locked
        targetState.lockedAt = source.lockedAt
        targetState.notableType = source.notableType
        targetState.whenDate = source.whenDate
        targetState.createdAt = source.createdAt
        targetState.updatedAt = source.updatedAt

        targetState.noteSignatures = source.noteSignatures

        // Stays null when userEditedId is null or the clinician DAO finds no match; otherwise it
        // becomes the first name, a space, then the last name.
        targetState.clinicianEditedBy = source.userEditedId?.toInt()?.let { clinicianId ->
            dao.clinicianDao().findById(clinicianId)?.let { clinician ->
                clinician.firstName + " " + clinician.lastName
            }
        }

        // A null signature list makes isNotEmpty yield null, which is what unboxBooleanOrFalse
        // receives; a non-empty list gives true and an empty one false.
        targetState.isNoteSigned = BooleanUtils.unboxBooleanOrFalse(source.noteSignatures?.isNotEmpty())

        return targetState
    }

    override fun sourceClass(): Class<NoteResponse> = NoteResponse::class.java

    override fun targetClass(): Class<NoteViewState> = NoteViewState::class.java
}
