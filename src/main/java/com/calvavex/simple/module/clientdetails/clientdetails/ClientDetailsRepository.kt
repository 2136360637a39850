/*
 * Reads client data through DataAccessProvider: one client lookup by id and one filtered list of
 * relationships.
 */
package com.calvavex.simple.module.clientdetails.clientdetails

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRelationship

class ClientDetailsRepository(val dao: DataAccessProvider) {

    fun findClient(id: Int): Client? {
        // Returns whatever dao.insert gives back for the found client, cast to a nullable Client.
        return dao.insert(dao.clientDao().findById(id)) as Client?
    }

    // Relationships whose related client is the given one, without the hidden ones
    fun findVisibleRelationships(id: Int): List<ClientRelationship> {
        // The filter keeps the list's order, and gives an empty list when nothing matches.
        return dao.appointmentQuery().listForDay(id)
            .map { dao.update(it as ClientRelationship) as ClientRelationship }
            .filter { id == it.relatedClientId && !it.isHidden }
    }
}
