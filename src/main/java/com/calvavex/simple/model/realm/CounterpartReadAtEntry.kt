/*
 * Stores a Realm read-at entry for a user in a conversation. It is keyed by conversationUserId,
 * which maps from the JSON "id" field, and readAt defaults to 0.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class CounterpartReadAtEntry: RealmObject(), Serializable {
    var conversationId: String? = null
    var userId: String = ""
    @PrimaryKey
    @SerializedName("id")
    var conversationUserId: String? = null
    var readAt: Long = 0
}
