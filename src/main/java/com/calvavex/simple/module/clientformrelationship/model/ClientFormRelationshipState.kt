/*
 * Holds the editable form state for one relationship between a client and a related client,
 * together with the related client's contact details, reminder choices and validation errors, and
 * turns the stored relationship key into display text. Only the three constructor ids take part in
 * the data-class equals, hashCode and copy. The body properties are mutable, so a copy starts them
 * at their defaults.
 */
package com.calvavex.simple.module.clientformrelationship.model

import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientform.model.ClientFormError
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import app.common.core.data.ClientQuery
import app.common.core.data.ClientDao
import app.common.core.feature.client.format.ClientNameFormatter
import e.f.c.s.a
import java.io.Serializable

data class ClientFormRelationshipState(
    // Identifier
    val id: Int? = null,
    val clientId: Int = 0,
    val relatedClientId: Int = 0
    ) : Serializable {

    var relationshipName: String? = null
    var clientPortalAccess: Boolean = false
    var billingDelegation: Boolean = false
    var emergencyContact: Boolean = false

    var relatedClientName: String? = null
    var relatedClientPhones: MutableList<ClientFormPhoneState>? = null
    var relatedClientEmails: MutableList<ClientFormEmailState>? = null
    var relatedClientAttributes: RelatedClientAttributes? = null;
    var reminderPhoneId: Int? = null;
    var reminderEmailId: Int? = null;
    var phoneReminderType: String? = null;
    var isHidden: Boolean = false

    @field:a
    var errors: ArrayList<ClientFormError> = java.util.ArrayList()

    companion object {
        // Checks in a fixed order: a null state gives an empty string, then a non-empty stored
        // name wins, then the name is formatted from the client looked up by relatedClientId, and
        // otherwise the result is null. The database lookup runs before any of these checks, so it
        // also happens when state is null.
        fun contactName(state: ClientFormRelationshipState?, dao: ClientDao): String? {
            val query: ClientQuery = dao.query()
            val client: Client? = dao.find(query.whereId(state?.relatedClientId))
            val relatedClientName = state?.relatedClientName
            return when {
                state == null -> ""
                !relatedClientName.isNullOrEmpty() -> relatedClientName
                client != null -> {
                    ClientNameFormatter.format(client)
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Maps the relationship key to the key seen from the other side, so "child" becomes "parent"
     * and "physician" becomes "physician_pat". Symmetric keys map to themselves. A null or unknown
     * key becomes "other".
     */
    fun humanizedReciprocalName(): String {
        val reciprocalName = when (relationshipName) {
            "dependent" -> "guardian"
            "child" -> "parent"
            "guardian" -> "dependent"
            "parent" -> "child"
            "family_member" -> "family_member"
            "partner" -> "partner"
            "physician" -> "physician_pat"
            "physician_pat" -> "physician"
            "spouse" -> "spouse"
            else -> "other"
        }

        return humanizedRelationshipName(reciprocalName)
    }

    /**
     * When no argument is given and relationshipName is null, an empty string is passed on to be
     * humanized.
     */
    fun humanizedRelationshipName(rname: String = relationshipName ?: "") : String {
        return ClientRelationship.humanizedRelationshipName(rname)
    }
}
