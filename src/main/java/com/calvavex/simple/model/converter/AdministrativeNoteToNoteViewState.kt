/*
 * Builds an administrative NoteViewState from an AdministrativeNote. It copies the id, text and
 * timestamps, and looks up the editing clinician's display name through the DataAccessProvider.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.AdministrativeNote
import com.calvavex.simple.module.note.model.NoteViewState

class AdministrativeNoteToNoteViewState(
    val dao: DataAccessProvider
)
    : Converter<AdministrativeNote, NoteViewState> {

    override fun sourceClass(): Class<AdministrativeNote> {
        return AdministrativeNote::class.java
    }

    override fun targetClass(): Class<NoteViewState> {
        return NoteViewState::class.java
    }

    override fun convert(context: MapperyContext, source: AdministrativeNote): NoteViewState {
        return NoteViewState().apply {
            externalId = source.externalId
            type = NoteViewState.NoteType.Administrative
            text = source.text
            createdAt = source.createdAt
            updatedAt = source.updatedAt
            // Null when userEditedId is null or no clinician matches the id; otherwise first and
            // last name joined by one space, so Ann and Lee give "Ann Lee". Each call does one
            // clinician lookup.
            clinicianEditedBy = source.userEditedId?.toInt()?.let { idd ->
                dao.clinicianDao().findById(idd)?.run {
                    firstName.plus(" ").plus(lastName)
                }
            }
        }
    }
}
