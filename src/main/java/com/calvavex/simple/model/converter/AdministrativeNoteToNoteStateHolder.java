/*
 * Converts an administrative note into a NoteStateHolder marked as the Administrative type. It
 * copies the id, text and both timestamps directly, then turns the note's editing-user id into a
 * clinician's full name through the injected ClientDao. The lookup runs on every convert call, so
 * the name reflects the clinician store at the moment of conversion.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.AdministrativeNote;
import com.calvavex.simple.model.realm.Clinician;
import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder;

import app.core.common.data.ClientDao;

public final class AdministrativeNoteToNoteStateHolder implements Converter<AdministrativeNote, NoteStateHolder> {
    /**
     * Read only through getDao() inside convert, to find the clinician who last edited the note.
     */
    public final ClientDao dao;

    public AdministrativeNoteToNoteStateHolder(ClientDao clientDao) {
        this.dao = clientDao;
    }

    @Override
    public Class<AdministrativeNote> sourceClass() {
        return AdministrativeNote.class;
    }

    @Override
    public Class<NoteStateHolder> targetClass() {
        return NoteStateHolder.class;
    }

    @Override
    public NoteStateHolder convert(MapperyContext mapperyContext, AdministrativeNote administrativeNote) {
        // Stays null when the note has no editor id or no clinician matches it, so the holder then
        // gets a null editor name, not an empty string.
        String clinicianEditedBy = null;

        NoteStateHolder stateHolder = new NoteStateHolder();
        stateHolder.setExternalId(administrativeNote.getExternalId());
        stateHolder.setType(NoteStateHolder.NoteType.Administrative);
        stateHolder.setText(administrativeNote.getText());
        stateHolder.setCreatedAt(administrativeNote.getCreatedAt());
        stateHolder.setUpdatedAt(administrativeNote.getUpdatedAt());
        Number userEditedId = administrativeNote.getUserEditedId();
        if(userEditedId != null) {
            int userId = userEditedId.intValue();
            Clinician userEditedBy = this.getDao().clinicians().findClinician(userId);
            if (userEditedBy != null) {
                // Joined with one space: first "A" and last "B" give "A B". A null part would
                // appear as the text "null".
                clinicianEditedBy = userEditedBy.getFirstName() + " " + userEditedBy.getLastName();
            }
        }
        stateHolder.setClinicianEditedBy(clinicianEditedBy);
        return stateHolder;
    }

    public final ClientDao getDao() {
        return dao;
    }
}
