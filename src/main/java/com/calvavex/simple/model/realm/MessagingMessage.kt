/*
 * Realm-persisted chat message that Gson can also map, taking its primary key from the JSON "id"
 * field. A conversation record holds these messages in its messages list and as its lastMessage.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class MessagingMessage : RealmObject(), Serializable {
    // --------------------------------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------------------------------

    var content: String? = null
    var conversationId: String? = null
    /**
     * asViewState shows createdAt as the last message time in the conversation list.
     */
    var createdAt: Long = 0L
    var deletedAt: Long = 0L
    var localId: String? = null
    var isOwn: Boolean = false
    var isFailed: Boolean = false
    var isSystem: Boolean = false
    @PrimaryKey @SerializedName("id")
    var messageId: String? = null
    var readMemberships: RealmList<ReadMembershipsEntry> = RealmList()
    var userId: String? = null
}
