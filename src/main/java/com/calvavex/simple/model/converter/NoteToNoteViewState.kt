/*
 * Builds a NoteViewState from a stored Note by copying its scalar fields directly and rebuilding
 * each signature as a NoteResponse.NoteSignature, the type the view state's signature list holds.
 * No lookups happen here, so the editing clinician's name is never set.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.response.NoteResponse

class NoteToNoteViewState : Converter<Note, NoteViewState> {
    override fun sourceClass(): Class<Note> = Note::class.java
    override fun targetClass(): Class<NoteViewState> = NoteViewState::class.java

    override fun convert(context: MapperyContext, source: Note): NoteViewState {
        val target = NoteViewState()
        target.externalId = source.externalId
        target.notableId = source.notableId
        // A null type reaches NoteType.parse as an empty string.
        target.type = NoteViewState.NoteType.parse(source.type ?: "")
        target.text = source.text
        target.locked = source.locked
        target.lockedAt = source.lockedAt
        target.notableType = source.notableType
        target.whenDate = source.whenDate
        target.createdAt = source.createdAt
        target.updatedAt = source.updatedAt
        target.isStructuredNote = source.isStructuredNote
        // Maps each signature in order, passing six values positionally, so they must follow the
        // NoteSignature constructor's parameter order; an empty list yields an empty list.
        target.noteSignatures = source.noteSignatures.map { noteSignature ->
            NoteResponse.NoteSignature(
                noteSignature.id,
                noteSignature.userId,
                noteSignature.signatoryName,
                noteSignature.signatoryType,
                noteSignature.createdAt,
                noteSignature.updatedAt
            )
        }
        target.noteSignatureOverview = source.noteSignatureOverview
        // The signed flag comes from the stored isSigned value, not from whether the signature
        // list is empty.
        target.isNoteSigned = source.isSigned
        return target
    }

}
