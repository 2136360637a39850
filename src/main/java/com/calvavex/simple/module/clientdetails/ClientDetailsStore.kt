/*
 * Loads clients through the client DAO and checks them against practice settings and the current
 * user's access rules to answer permission questions. Email and phone lookups are handed to the
 * injected collectors, and document sharing goes to the mobile API. The store holds no mutable
 * state, so each call looks the client up again.
 */
package com.calvavex.simple.module.clientdetails

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.User
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientdetails.model.ClientPhonesInformation
import com.calvavex.simple.module.clientdetails.util.ClientEmailCollector
import com.calvavex.simple.module.clientdetails.util.ClientPhoneCollector
import com.calvavex.simple.module.clientform.util.canAccessClientById
import com.calvavex.simple.module.clientform.util.canAccessClientForId
import com.calvavex.simple.network.api.mobile.MobileApiManager
import app.settings.AppSettings2

/**
 * Gives access to a client's details and to what the current user may do with that client.
 */
class ClientDetailsStore(
    private val dao: DataAccessProvider,
    private val preferenceRepository: AppSettings2,
    private val user: User,
    private val mobileApiManager: MobileApiManager,
    private val clientEmails: ClientEmailCollector,
    private val clientPhones: ClientPhoneCollector,
) {
    fun isClientAssignedToUser(clientId: Int): Boolean {
        val client = dao.clientDao().findById(clientId)
        // A missing client falls back to external id 0, so the answer then comes from
        // canAccessClientForId(0).
        return user.canAccessClientForId(client?.externalId ?: 0)
    }

    fun canEditClient(clientId: Int): Boolean {
        val client = dao.clientDao().findById(clientId)
        // Returns false when the client is missing or has no permissions object.
        return client?.permissions?.edit ?: false
    }

    fun isClientPortalAccessible(clientId: Int): Boolean {
        val client: Client? = dao.clientDao().findById(clientId)
        // All three must hold: a stored client, the practice-wide portal setting, and user access
        // to the client's external id.
        return client != null && preferenceRepository.setting.practiceSettings.clientPortalEnabled &&
                user.canAccessClientById(client.externalId)
    }

    fun getClient(clientId: Int) = dao.clientDao().findById(clientId)

    /**
     * Returns 0 when no client matches the hash.
     */
    fun getClientIdFromHash(hashedId: String) = dao.clientDao().findIdByHashedId(hashedId) ?: 0

    fun getClientEmails(client: Client) = clientEmails.collectEmails(client)

    fun getClientPhones(client: Client): ClientPhonesInformation =
        clientPhones.collectPhones(client)

    /**
     * The client's own external id comes first, followed by its related ids, for example [42, 7,
     * 9]. The list is empty if the user cannot access the client.
     */
    fun getRelatedClientIds(client: Client): List<Int> = if (user.canAccessClientById(client.externalId)) {
        mutableListOf(client.externalId).apply {
            addAll(client.getRelatedNotHiddenRelationshipsIds())
        }
    } else {
        emptyList()
    }

    fun isMessagingWithClientsAvailable(
    ) = preferenceRepository.setting.practiceSettings.secureMessagingEnabled &&
            preferenceRepository.setting.userSettings.messagingWithClientsEnabled

    fun saveRecentlyViewed(clientId: Int) = dao.clientDao().saveRecentlyViewed(clientId)

    fun fetchRelatedClients(clientId: Int, relatedClientsIds: List<Int>) =
        mobileApiManager.shareClientDocuments(clientId, relatedClientsIds)
}
