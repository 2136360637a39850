/*
 * Copies a stored note into a NoteStateHolder. Ids, text, lock state, dates, notable type, the
 * structured flag and the signature overview are copied as they are. The type string is parsed
 * into a NoteType. Each signature is rebuilt as a NoteResponse.NoteSignature, in the same order as
 * the source.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.Note;
import com.calvavex.simple.model.realm.NoteSignature;
import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder;
import com.calvavex.simple.response.NoteResponse;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class NoteToNoteStateHolder implements Converter<Note, NoteStateHolder> {

    @Override
    public Class<Note> sourceClass() {
        return Note.class;
    }

    @Override
    public Class<NoteStateHolder> targetClass() {
        return NoteStateHolder.class;
    }

    @Override
    public NoteStateHolder convert(MapperyContext context, Note source) {
        NoteStateHolder noteStateHolder = new NoteStateHolder();
        noteStateHolder.setExternalId(source.getExternalId());
        noteStateHolder.setNotableId(source.getNotableId());
        NoteStateHolder.NoteType.Companion companion = NoteStateHolder.NoteType.Companion;
        String type = source.getType();
        // A null type is replaced by an empty string before parsing, so parse never receives null.
        if (type == null) {
            type = "";
        }
        noteStateHolder.setType(companion.parse(type));
        noteStateHolder.setText(source.getText());
        noteStateHolder.setLocked(source.getLocked());
        noteStateHolder.setLockedAt(source.getLockedAt());
        noteStateHolder.setNotableType(source.getNotableType());
        noteStateHolder.setWhenDate(source.getWhenDate());
        noteStateHolder.setCreatedAt(source.getCreatedAt());
        noteStateHolder.setUpdatedAt(source.getUpdatedAt());
        noteStateHolder.setStructuredNote(source.isStructuredNote());
        Iterable<NoteSignature> noteSignatures = source.getNoteSignatures();
        // The capacity is the signature collection's size when it is a Collection, otherwise 10.
        // An empty source gives an empty list, not null.
        ArrayList<NoteResponse.NoteSignature> noteSignatureList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(noteSignatures, 10));
        for (NoteSignature item : noteSignatures) {
            // Id, user id, signatory name, signatory type and both timestamps are copied one for
            // one into the response signature.
            noteSignatureList.add(
                    new NoteResponse.NoteSignature(
                            item.getId(),
                            item.getUserId(),
                            item.getSignatoryName(),
                            item.getSignatoryType(),
                            item.getCreatedAt(),
                            item.getUpdatedAt()
                    )
            );
        }
        noteStateHolder.setNoteSignatures(noteSignatureList);
        // The overview is copied as is, next to the individual signatures rebuilt above.
        noteStateHolder.setNoteSignatureOverview(source.getNoteSignatureOverview());
        return noteStateHolder;
    }

}
