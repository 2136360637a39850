/*
 * Gathers one email per person for a client, each paired with that person's display name. A couple
 * contributes the first email of each related client loaded by id through the dao, and any other
 * client contributes its own first email.
 */
package com.calvavex.simple.module.clientdetails.util

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Email
import com.calvavex.simple.module.clientform.util.clientDisplayName

class ClientEmailCollector(private val dao: DataAccessProvider) {

    fun collectEmails(client: Client): List<Pair<String, Email>> {
        return mutableListOf<Pair<String, Email>>().apply {

            when(client.thisType) {

                "ClientCouple" -> {
                    client.clientRelationships.forEach { relation ->
                        val relatedClient = dao.clientDao().findById(relation.relatedClientId)
                        // A related client that is not found, or has no emails, adds nothing, so
                        // the list can be shorter than the relationships or empty.
                        relatedClient?.emails?.firstOrNull()?.also { add(relatedClient.clientDisplayName() to it) }
                    }
                }
                else -> client.emails?.firstOrNull()?.also { add(client.clientDisplayName() to it) }
            }
        }
    }
}
