/*
 * Maps every included related client of a response to a Client by reusing
 * ClientResponseToClientMapper. Each related record is wrapped in a new ClientResponse that shares
 * the original included list, so its emails, phones and relationships resolve against the same
 * data.
 */
package com.calvavex.simple.model.converter.client

import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.response.client.ClientResponse

class ClientResponseToRelatedClientsMapper(private val clientResponseToClientMapper: ClientResponseToClientMapper) {

    fun map(clientResponse: ClientResponse): List<Client> {
        // A set of string ids from the relationships' related-client links; included clients not
        // linked by any relationship are skipped.
        val relatedClientsIds = clientResponse.getRelationships().map { it.relationships.relatedClient.data.id }.toSet()
        return clientResponse
            .getRelatedClients()
            .filter { relatedClientsIds.contains(it.id) }
            .map { clientResponseToClientMapper.map(ClientResponse(it, clientResponse.included)) }
    }
}
