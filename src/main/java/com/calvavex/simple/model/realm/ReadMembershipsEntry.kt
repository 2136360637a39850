/*
 * Realm-stored, Serializable record of a user's read position in a conversation, keyed by the
 * string from JSON "id", which is separate from externalId.
 */
package com.calvavex.simple.model.realm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

@Keep
open class ReadMembershipsEntry : RealmObject(), Serializable {
    @PrimaryKey
    @SerializedName("id")
    var internalId: String? = null

    var externalId: String? = null
    var userId: String = ""
    var conversationId: String? = null
    var organizationId: String? = null

    /**
     * Timestamps are plain Longs that stay 0 until set.
     */
    var createdAt: Long = 0
    var updatedAt: Long = 0

    var disabled: Boolean = false

    var readAt: Long = 0
}
