/*
 * Copies a stored client relationship into an editable relationship view state. Identifiers go
 * into the constructor. Flags, names, reminder settings and the related client's phone and email
 * lists are assigned afterwards, with the lists converted element by element through the mapping
 * context.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

class ClientRelationshipToClientFormRelationshipState : Converter<ClientRelationship, ClientFormRelationshipViewState> {

    /**
     * Id, client id and related client id are constructor arguments, while every other field is
     * assigned after construction.
     */
    override fun convert(context: MapperyContext, source: ClientRelationship) = ClientFormRelationshipViewState(
        id = source.id,
        clientId = source.clientId,
        relatedClientId = source.relatedClientId
    ).apply {
        relationshipName = source.relationshipName
        emergencyContact = source.emergencyContact
        clientPortalAccess = source.clientPortalAccess
        billingDelegation = source.billingDelegation
        isHidden = source.isHidden
        relatedClientName = source.relatedClientName
        // A null phone list becomes empty before conversion, so the state always receives a list.
        // The mutable copy lets the relationship form add or remove entries.
        relatedClientPhones = context.convert<ClientFormPhoneState>(source.relatedClientPhones.orEmpty(), ClientFormPhoneState::class.java).toMutableList()
        // Emails follow the same rule: null becomes an empty mutable list of converted email
        // states.
        relatedClientEmails = context.convert<ClientFormEmailState>(source.relatedClientEmails.orEmpty(), ClientFormEmailState::class.java).toMutableList()
        reminderEmailId = source.reminderEmailId
        reminderPhoneId = source.reminderPhoneId
        phoneReminderType = source.phoneReminderType
    }

    override fun sourceClass() = ClientRelationship::class.java

    override fun targetClass() = ClientFormRelationshipViewState::class.java
}
