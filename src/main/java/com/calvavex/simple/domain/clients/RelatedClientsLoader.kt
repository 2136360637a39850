/*
 * Builds the related-client list for a client id only from the repository's cached response.
 */
package com.calvavex.simple.domain.clients

import com.calvavex.simple.model.converter.client.ClientResponseToRelatedClientsMapper
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.repository.client.ClientRepository

class RelatedClientsLoader(
    private val clientRepository: ClientRepository,
    private val relatedClientsMapper: ClientResponseToRelatedClientsMapper
) {

    fun loadRelatedClients(id: Int): List<Client> {
        // Without a cached response this returns an empty list and makes no request.
        return clientRepository.getCachedResponse(id.toString())?.let { relatedClientsMapper.map(it) } ?: emptyList()
    }
}
