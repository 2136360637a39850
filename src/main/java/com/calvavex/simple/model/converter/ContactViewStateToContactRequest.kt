/*
 * Copies a contact form view state into a ContactRequest. The name, relationship, consent and type
 * come from the full-name holder; phones, emails and addresses are passed through as they are; the
 * general notes come from the notes holder.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.request.ContactRequest
import com.calvavex.simple.module.clientform.model.viewstate.ContactViewState

class ContactViewStateToContactRequest : Converter<ContactViewState, ContactRequest> {

    override fun convert(context: MapperyContext, source: ContactViewState): ContactRequest {
        val contactRequest = ContactRequest()
        // Ids of zero or below are sent as null, so only positive ids reach the request.
        contactRequest.externalId = if (source.externalId > 0) source.externalId else null
        contactRequest.firstName = source.fullNameHolder.firstName
        contactRequest.lastName = source.fullNameHolder.lastName
        contactRequest.relationship = source.fullNameHolder.relationship
        contactRequest.consentSigned = source.fullNameHolder.consentSigned
        contactRequest.type = source.fullNameHolder.type

        contactRequest.phones = source.phones
        contactRequest.emails = source.emails
        contactRequest.addresses = source.addresses

        contactRequest.generalNotes = source.notesHolder.notes

        return contactRequest
    }

    override fun sourceClass(): Class<ContactViewState> = ContactViewState::class.java

    override fun targetClass(): Class<ContactRequest> = ContactRequest::class.java
}
