/*
 * Builds a relationship view state from a client form's edited fields, for the form a related
 * contact is entered in. Name, emails and phones are copied into the related-client fields and
 * also bundled with the addresses into a RelatedClientAttributes value.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState
import com.calvavex.simple.module.clientformrelationship.model.RelatedClientAttributes

class ClientFormViewStateToClientFormRelationshipViewState : Converter<ClientFormViewState, ClientFormRelationshipViewState> {

    /**
     * Starts from a default-constructed state, so any field not set below keeps its default.
     */
    override fun convert(context: MapperyContext, source: ClientFormViewState) = ClientFormRelationshipViewState().apply {
        // The display name comes from contactName() on the form state rather than from the name
        // sub-state used below.
        relatedClientName = source.contactName()
        relatedClientEmails = source.emails.itemsList
        relatedClientPhones = source.phones.itemsList
        relatedClientAttributes = RelatedClientAttributes(
            firstName = source.clientFormNameViewState.firstName,
            lastName = source.clientFormNameViewState.lastName,
            emails = source.emails,
            phones = source.phones,
            addresses = source.addresses
        )
        relationshipName = source.relationshipName
        emergencyContact = source.emergencyContact
        // Null entries are dropped before the form's errors are appended to the new state's own
        // errors list.
        errors.addAll(source.errors.filterNotNull())
    }

    override fun sourceClass() = ClientFormViewState::class.java

    override fun targetClass() = ClientFormRelationshipViewState::class.java
}
