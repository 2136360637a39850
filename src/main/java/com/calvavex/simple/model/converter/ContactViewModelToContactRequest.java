/*
 * Maps one contact from the client form onto a ContactRequest. Name, relationship, consent and
 * type come from the name holder, phones, emails and addresses are copied directly, and notes come
 * from the notes holder. Its source and target pair is the one the client request converter asks
 * the context to convert.
 */
package com.calvavex.simple.model.converter;

import com.calvavex.simple.model.converter.base.Converter;
import com.calvavex.simple.model.converter.base.MapperyContext;
import com.calvavex.simple.model.realm.ContactRequest;
import com.calvavex.simple.module.clientform.model.viewmodel.ContactViewModel;

public final class ContactViewModelToContactRequest implements Converter<ContactViewModel, ContactRequest> {

    @Override
    public Class<ContactViewModel> sourceClass() {
        return ContactViewModel.class;
    }

    @Override
    public Class<ContactRequest> targetClass() {
        return ContactRequest.class;
    }

    @Override
    public ContactRequest convert(MapperyContext context, ContactViewModel source) {
        ContactRequest contactRequest = new ContactRequest();
        // Only positive ids are sent; 0 or a negative id becomes null, e.g. 0 gives null and 15
        // gives 15.
        contactRequest.setExternalId(source.getExternalId() > 0 ? Integer.valueOf(source.getExternalId()) : null);
        contactRequest.setFirstName(source.getFullNameHolder().getFirstName());
        contactRequest.setLastName(source.getFullNameHolder().getLastName());
        contactRequest.setRelationship(source.getFullNameHolder().getRelationship());
        contactRequest.setConsentSigned(source.getFullNameHolder().getConsentSigned());
        contactRequest.setType(source.getFullNameHolder().getType());
        contactRequest.setPhones(source.getPhones());
        contactRequest.setEmails(source.getEmails());
        contactRequest.setAddresses(source.getAddresses());
        contactRequest.setGeneralNotes(source.getNotesHolder().getNotes());
        return contactRequest;
    }

}
