/*
 * Decides whether a client should count as visible against the client list and the couple ids from
 * the DAO. The public entry loads both lists itself, while isClientVisibleWithRelations takes them
 * preloaded, so batch callers query only once.
 */
package com.calvavex.simple.domain.clients

import com.calvavex.simple.database.ClientDao
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRelationship

class ClientVisibilityChecker(
    private val clientAccessObject: ClientDao
) {

    /**
     * Queries all clients and couple ids on every call, so checking many clients this way repeats
     * both queries each time.
     */
    fun isClientVisible(client: Client): Boolean {
        val visibleContacts = clientAccessObject.getAllClients()
        val couplesIds = clientAccessObject.getCoupleIds()
        return isClientVisibleWithRelations(client, visibleContacts, couplesIds)
    }

    // Contacts are always visible; any other client has to be among the contacts and match a relationship rule
    fun isClientVisibleWithRelations(client: Client, visibleContacts: List<Client>, couplesIds: List<Int>): Boolean {
        return if (client.thisType == "ClientContact") {
            true
        } else {
            // Relationships pointing at a couple id are dropped; if none remain, anyRelations is
            // false and the client is not visible.
            val relations = client.clientRelationships.filter { relation ->
                !couplesIds.contains(relation.relatedClientId)
            }
            // The second check ignores the relationship and only asks whether any contact lists
            // this client's externalId as a related, not-hidden id. Example: relations to 5 and 7
            // with couplesIds [5] leave 7; a non-hidden 7 passes only through that contact check.
            val anyRelations =
                relations.any { relationship ->
                    isRelationshipHidden(relationship) || hasRelatedNotHiddenId(visibleContacts, client.externalId)
                }
            visibleContacts.any { it.externalId == client.externalId } && anyRelations
        }
    }

    private fun isRelationshipHidden(relationship: ClientRelationship) = relationship.isHidden

    private fun hasRelatedNotHiddenId(
        contacts: List<Client>,
        id: Int
    ) = contacts.flatMap { it.getRelatedNotHiddenRelationshipsIds() }
        .any { relatedNotHiddenRelationshipsIds
            ->
            relatedNotHiddenRelationshipsIds.toInt() == id
        }
}
