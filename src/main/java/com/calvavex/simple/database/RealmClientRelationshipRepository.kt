/*
 * Answers ClientRelationship queries keyed on relatedClientId in the given Realm: listForDay
 * returns every matching row with no date condition, and countMatching counts rows with a given
 * hidden flag while leaving out one id.
 */
package com.calvavex.simple.database

import com.calvavex.simple.model.realm.ClientRelationship
import io.realm.Realm

class RealmClientRelationshipRepository(private val realm: Realm) : AppointmentQuery {
    override fun listForDay(relatedClientId: Int): List<ClientRelationship?> {
        return realm
            .where(ClientRelationship::class.java)
            .equalTo("relatedClientId", relatedClientId)
            .findAll()
            ?: ArrayList()
    }

    override fun countMatching(relatedClientId: Int, isHidden: Boolean, excludedId: Int): Long {
        // For example relatedClientId 7, isHidden false and excludedId 3 counts the visible rows
        // for client 7 other than the row whose id is 3.
        return realm
            .where(ClientRelationship::class.java)
            .notEqualTo("id", excludedId)
            .and()
            .equalTo("isHidden", isHidden)
            .and()
            .equalTo("relatedClientId", relatedClientId)
            .count()
    }
}
