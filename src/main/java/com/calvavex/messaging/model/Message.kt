/*
 * Maps a JSON:API "messages" resource through Moshi and exposes its links and timestamps through
 * accessor methods. Raw fields are filled during parsing, and the accessors turn nulls into
 * defaults (0L, an empty list). conversation() and user() resolve the linked resource against the
 * document this message was parsed from. new_ builds a message that carries only its content and a
 * local id.
 */
package com.calvavex.messaging.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import app.jsonapi.parseIsoTimestamp

@JsonApi(type = "messages")
open class Message : Resource() {

    var content: String? = null
    @Json(name = "is_own") var isOwn: Boolean? = null
    @Json(name = "is_system") var isSystem: Boolean? = null
    @Json(name = "local_id") var localId: String? = null
    var conversation: HasOne<Conversation>? = null
    var user: HasOne<User>? = null
    /**
     * These are kept private as raw strings; createdAt() and deletedAt() convert them.
     */
    @Json(name = "created_at") private var createdAt: String? = null
    @Json(name = "deleted_at") private var deletedAt: String? = null
    @Json(name = "read_memberships") private var readMemberships: List<ReadMembershipsResource>? = null

    fun conversation(): Conversation? = conversation?.get(document)
    fun user(): User? = user?.get(document)

    /**
     * Takes the id from the relationship reference alone, without looking it up in the document.
     */
    fun conversationId(): String? = conversation?.get()?.id

    fun userId(): String? = user?.get()?.id

    fun createdAt(): Long {
        val timestamp = createdAt

        return if (timestamp != null) timestamp.parseIsoTimestamp() else 0L
    }

    fun deletedAt(): Long {
        val timestamp = deletedAt

        // An absent deleted_at gives 0L rather than null, so callers compare against 0.
        return if (timestamp != null) timestamp.parseIsoTimestamp() else 0L
    }

    fun readMemberships(): List<ReadMembershipsResource> {
        return readMemberships ?: emptyList()
    }

    /**
     * One entry of read_memberships, with read_at and the other times kept as raw strings.
     */
    data class ReadMembershipsResource(
        @Json(name = "id") var id: String?,
        @Json(name = "organization_id") var organizationId: String?,
        @Json(name = "user_id") var userId: String?,
        @Json(name = "conversation_id") var conversationId: String?,
        @Json(name = "read_at") var readAt: String? = null,
        @Json(name = "created_at") var createdAt: String? = null,
        @Json(name = "updated_at") var updatedAt: String? = null,
        @Json(name = "disabled") var disabled: Boolean? = null
    )

    companion object {
        /**
         * Sets only content and localId, so id, links and timestamps stay null and createdAt()
         * returns 0L.
         */
        fun new_(message: String?, temporaryId: String): Message {
            val newMessage = Message()

            newMessage.content = message
            newMessage.localId = temporaryId

            return newMessage
        }
    }
}
