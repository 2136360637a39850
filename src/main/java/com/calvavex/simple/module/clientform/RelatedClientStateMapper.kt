/*
 * Turns the form's model into relationship state for a related client that is not saved yet; the
 * presenter uses it as a mapping function.
 */
package com.calvavex.simple.module.clientform

import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormViewModel
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipState
import com.calvavex.simple.module.clientformrelationship.model.RelatedClientAttributes

import io.reactivex.functions.Function

internal object RelatedClientStateMapper : Function<ClientFormViewModel, ClientFormRelationshipState> {
    override fun apply(it: ClientFormViewModel): ClientFormRelationshipState {

        return ClientFormRelationshipState().apply {

            relatedClientName = it.contactName()

            // Emails and phones are stored both as plain lists and inside the attributes, which
            // keep the holders themselves.
            relatedClientEmails = it.emails.itemsList
            relatedClientPhones = it.phones.itemsList

            relatedClientAttributes = RelatedClientAttributes(it.clientFormNameHolder.firstName,
                    it.clientFormNameHolder.lastName,
                    it.emails,
                    it.phones,
                    it.addresses)

            relationshipName = it.relationshipName
            emergencyContact = it.emergencyContact
            // Errors are added to the new state's own list rather than replacing it.
            errors.addAll(it.errors.toMutableList())
        }
    }
}
