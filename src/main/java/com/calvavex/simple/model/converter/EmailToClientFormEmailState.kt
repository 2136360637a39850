/*
 * Builds a client-form email state from a stored Email, keyed by its external id, and copies the
 * address, consent flag and type.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Email
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState

class EmailToClientFormEmailState : Converter<Email, ClientFormEmailState> {
    override fun convert(context: MapperyContext, source: Email): ClientFormEmailState {
        // The external id goes through the constructor, while the other three fields are assigned
        // afterwards inside apply.
        return ClientFormEmailState(source.externalId).apply {
            address = source.address
            emailConsentGiven = source.emailConsentGiven
            type = source.type
        }
    }

    override fun sourceClass() = Email::class.java
    override fun targetClass() = ClientFormEmailState::class.java
}
