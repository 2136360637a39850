/*
 * Stores a messaging contact in Realm, keyed by the contact id that Gson reads from the JSON key
 * id. The fields are private and reached only through the get and set pairs. The recent flag is
 * read by isRecent() and written by setRecent().
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class MessagingContact : RealmObject(), Serializable {

    /**
     * As the primary key, contactId allows only one Realm row per id, so an update-style insert
     * with the same id replaces that row instead of adding a second one.
     */
    @PrimaryKey @SerializedName("id") private var contactId: String? = null
    private var externalId: String? = null
    private var externalScope: String? = null
    private var name: String? = null
    private var organizationId: String? = null
    private var role: String? = null
    /**
     * Defaults to false when neither JSON nor setRecent sets it.
     */
    private var isRecent: Boolean = false

    fun getContactId(): String? {
        return contactId
    }

    fun setContactId(contactId: String?) {
        this.contactId = contactId
    }

    fun getExternalId(): String? {
        return externalId
    }

    fun setExternalId(externalId: String?) {
        this.externalId = externalId
    }

    fun getExternalScope(): String? {
        return externalScope
    }

    fun setExternalScope(externalScope: String?) {
        this.externalScope = externalScope
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getOrganizationId(): String? {
        return organizationId
    }

    fun setOrganizationId(organizationId: String?) {
        this.organizationId = organizationId
    }

    fun getRole(): String? {
        return role
    }

    fun setRole(role: String?) {
        this.role = role
    }

    fun isRecent(): Boolean {
        return isRecent
    }

    fun setRecent(recent: Boolean) {
        this.isRecent = recent
    }
}
