/*
 * Creates a ClientFormPhoneState keyed by the phone's externalId and copies the message
 * preferences, number and type onto it, without using the mapping context.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Phone
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState

class PhoneToClientFormPhoneState : Converter<Phone, ClientFormPhoneState> {

    override fun sourceClass(): Class<Phone> = Phone::class.java
    override fun targetClass(): Class<ClientFormPhoneState> = ClientFormPhoneState::class.java

    override fun convert(context: MapperyContext, source: Phone): ClientFormPhoneState {
        // The externalId goes through the constructor, while the other four values are set
        // afterwards inside apply, which returns that same instance.
        return ClientFormPhoneState(source.externalId).apply {
            leaveTextMessage = source.leaveTextMessage
            leaveVoiceMessage = source.leaveVoiceMessage
            number = source.number
            type = source.type
        }
    }
}
