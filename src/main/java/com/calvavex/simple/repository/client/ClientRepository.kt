/*
 * Fetches clients through the frontend API and remembers each emitted response in memory so it can
 * be looked up later.
 */
package com.calvavex.simple.repository.client

import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.response.client.ClientResponse
import io.reactivex.Observable

class ClientRepository (private val frontendApiManager: FrontendApiManager) {

    private val clientResponses = mutableMapOf<String, ClientResponse>()

    fun requestClient(clientId: String): Observable<ClientResponse> {
        // The response is stored only once the stream is subscribed and emits, and it is keyed by
        // the id inside the response, not the argument.
        return frontendApiManager.getClient(clientId).doOnNext { clientResponse ->
            clientResponses[clientResponse.data.id] = clientResponse
        }
    }

    fun getCachedResponse(clientId: String): ClientResponse? = clientResponses[clientId]
}
