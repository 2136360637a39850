/*
 * Turns a client id into a Client, either from the repository's cached response or from a request,
 * passing each response through the same mapper.
 */
package com.calvavex.simple.domain.clients

import com.calvavex.simple.model.converter.client.ClientResponseToClientMapper
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.repository.client.ClientRepository
import com.calvavex.simple.response.client.ClientResponse
import io.reactivex.Observable

class LoadClientUseCase(
    private val clientRepository: ClientRepository,
    private val clientResponseToClientMapper: ClientResponseToClientMapper
) {

    fun loadClient(id: Int): Client? {
        // Gives null when nothing is cached for the id; no request is made.
        val response: ClientResponse? = clientRepository.getCachedResponse(id.toString())
        return response?.let { clientResponseToClientMapper.map(it) }
    }

    fun requestClient(id: Int): Observable<Client> {
        return clientRepository.requestClient(id.toString())
            .map { clientResponseToClientMapper.map(it) }
    }

    /**
     * Delegates to requestClient unchanged.
     */
    fun requestClient2(id: Int): Observable<Client> = requestClient(id)
}
