/*
 * Turns a stored client relationship into a contact view state in two hops through the mapping
 * context. It first goes to a relationship view state and then to the contact view state. Both
 * hops need converters for those type pairs to be registered with the context.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientdetails.clientcontacts.model.ClientContactViewState
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

class ClientRelationshipToClientContactViewState(
    val dao: DataAccessProvider
) : Converter<ClientRelationship, ClientContactViewState> {

    override fun convert(context: MapperyContext, source: ClientRelationship): ClientContactViewState {
        // The relationship view state is the shared intermediate form, so the contact view reuses
        // the same field mapping as the relationship form.
        val item: ClientFormRelationshipViewState = context.convert(source, ClientFormRelationshipViewState::class.java)
        return context.convert(item, ClientContactViewState::class.java)
    }

    override fun sourceClass() = ClientRelationship::class.java

    override fun targetClass() = ClientContactViewState::class.java
}
