/*
 * Maps a JSON:API "profiles" resource: away-message and push settings, the super-user flag, unread
 * conversation ids and a linked system user.
 */
package com.calvavex.messaging.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "profiles")
class Profile : Resource() {

    @Json(name = "away_message_text") var awayMessageText: String? = null
    @Json(name = "push_notifications_enabled") var pushNotificationsEnabled: Boolean? = null
    @Json(name = "is_away") var isAwayMessageEnabled: Boolean? = null
    @Json(name = "is_super_user") var isSuperUser: Boolean? = null
    /**
     * This link is private; systemUser() resolves it against the profile's document and returns
     * null when the link is absent.
     */
    @Json(name = "system_user") private var systemUser: HasOne<SystemUser>? = null
    @Json(name = "unread_conversation_ids") var unreadConversationIds: List<String>? = null

    var name: String? = null

    fun systemUser(): SystemUser? = systemUser?.get(document)
}
