/*
 * Converter that turns a stored Address into the address-form state by copying each field one for
 * one; sourceClass and targetClass report the pair of types it handles.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Address
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState

class AddressToClientFormAddressState :
    Converter<Address, ClientFormAddressState> {

    override fun sourceClass(): Class<Address> {
        return Address::class.java
    }

    override fun targetClass(): Class<ClientFormAddressState> {
        return ClientFormAddressState::class.java
    }

    override fun convert(context: MapperyContext, source: Address): ClientFormAddressState {
        // externalId goes through the constructor; the other six fields are set afterwards inside
        // apply.
        return ClientFormAddressState(source.externalId).apply {
            addressableType = source.addressableType
            city = source.city
            name = source.name
            state = source.state
            street = source.street
            zip = source.zip
        }
    }
}
