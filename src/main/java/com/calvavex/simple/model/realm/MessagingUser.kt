/*
 * Stored conversation member keyed by userId. Gson reads that key from the JSON field id.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class MessagingUser : RealmObject(), Serializable {
    @SerializedName("id")
    @PrimaryKey
    open var userId: String? = null

    open var name: String? = null

    open var externalScope: String? = null

    open var externalId: String? = null

    open var organizationId: String? = null

    /**
     * Set by asRealmObject from whether the source was a SystemUser.
     */
    open var isSystemUser: Boolean = false
}
