/*
 * Maps a stored client relationship to a single client form item state. It converts through the
 * relationship view state first, so the item is built by whatever converter the context holds for
 * relationship view state to item state.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

class ClientRelationshipToClientFormItemState : Converter<ClientRelationship, ClientFormItemState> {

    /**
     * Both context lookups must succeed for a result to be returned.
     */
    override fun convert(context: MapperyContext, source: ClientRelationship): ClientFormItemState {
        val item: ClientFormRelationshipViewState = context.convert(source, ClientFormRelationshipViewState::class.java)
        return context.convert(item, ClientFormItemState::class.java)
    }

    override fun sourceClass() = ClientRelationship::class.java

    override fun targetClass() = ClientFormItemState::class.java
}
