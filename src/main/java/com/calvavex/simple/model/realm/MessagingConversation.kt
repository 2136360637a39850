/*
 * Realm-persisted conversation record that Gson can also map, taking its primary key from the JSON
 * "id" field. The extension functions in MessagingConversationKt fill its members, messages,
 * latest message and timestamps from the library model, then read them back for the list view.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class MessagingConversation : RealmObject(), Serializable {
    // --------------------------------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------------------------------

    @PrimaryKey @SerializedName("id")
    var conversationId: String? = null
    /**
     * Holds one entry per counterpart user, each carrying that user's read time.
     */
    var counterpartReadAt: RealmList<CounterpartReadAtEntry> = RealmList()
    var disabled: Boolean = false
    var inactive: Boolean = false
    var lastMessage: MessagingMessage? = null
    var messages: RealmList<MessagingMessage> = RealmList()
    var readAt: Long = 0L
    var updatedAt: Long = 0L
    var users: RealmList<MessagingUser> = RealmList()
}
