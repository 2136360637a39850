/*
 * Gathers one phone per person for a client and wraps the list with the hideCallerId setting into
 * a ClientPhonesInformation. A couple yields the first phone of each related client loaded by id
 * through the dao, and any other client yields its own first phone. The setting is read from the
 * preference repository on each call.
 */
package com.calvavex.simple.module.clientdetails.util

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Phone
import com.calvavex.simple.module.clientdetails.model.ClientPhonesInformation
import com.calvavex.simple.module.clientform.util.clientDisplayName
import app.settings.AppSettings2

class ClientPhoneCollector(private val dao: DataAccessProvider,
                           private val preferenceRepository: AppSettings2) {

    fun collectPhones(client: Client): ClientPhonesInformation {
        return ClientPhonesInformation(mutableListOf<Pair<String, Phone>>().apply {

            when(client.thisType) {

                "ClientCouple" -> {
                    client.clientRelationships.forEach { relation ->
                        val relatedClient = dao.clientDao().findById(relation.relatedClientId)
                        // Related clients that are not found, or have no phones, are skipped, so
                        // the list may be empty.
                        relatedClient?.phones?.firstOrNull()?.also { add(relatedClient.clientDisplayName() to it) }
                    }
                }
                else -> client.phones?.firstOrNull()?.also { add(client.clientDisplayName() to it) }
            }
        }, preferenceRepository.setting.appSettings.hideCallerId)
    }
}
