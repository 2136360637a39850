/*
 * Puts client creation and lookup behind one class. Local calls go to ClientFactory and network
 * calls go to the remote repository. Each method forwards its arguments unchanged and returns
 * whatever the delegate returns.
 */
package app.clientform.data

import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.CoupleRequest
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.repository.remote.ClientFormRemoteRepository
import client.ClientFactory

/**
 * Puts the local ClientFactory and the remote repository behind one entry point. Each method
 * forwards a single call, with no caching or mapping.
 */
class ClientFormRepository(
    private val localRepository: ClientFactory,
    private val remoteRepository: ClientFormRemoteRepository
) {

    fun getLocalClient(creationType: ThisType): Client = localRepository.createClient(creationType)

    /**
     * The return type allows null, which the caller must handle when the local store has no client
     * with this id.
     */
    fun getLocalClientById(id: Int): Client? = localRepository.findClient(id)

    fun createRemoteClient(creationType: ThisType, request: ClientRequest) = remoteRepository.sendClientRequest(creationType, request)

    fun createRemoteCouple(request: CoupleRequest) = remoteRepository.sendCoupleRequest(request)
}
