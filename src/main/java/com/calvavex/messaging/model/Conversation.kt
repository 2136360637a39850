/*
 * Models a JSON:API "conversations" resource whose raw ISO timestamp strings and relationship
 * links stay private. Accessor methods parse the timestamps or resolve the links against the
 * owning document, giving 0 or an empty collection when a value is absent. Conversations built
 * locally go through new, which sets only the users relationship.
 */
package com.calvavex.messaging.model

import com.squareup.moshi.Json
import app.jsonapi.parseIsoTimestamp
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.Resource
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "conversations")
class Conversation : Resource() {
  @Json(name = "counterpart_read_at")
  var counterpartReadAt: Map<String, String>? = null
  var disabled: Boolean? = null
  var inactive: Boolean? = null

  @Json(name = "last_message")
  private var lastMessage: HasOne<Message>? = null
  private var messages: HasMany<Message>? = null

  @Json(name = "read_at")
  private var readAt: String? = null

  @Json(name = "updated_at")
  private var updatedAt: String? = null
  private var users: HasMany<User>? = null
  /**
   * Parses each counterpart's ISO read time into a Long; a missing map yields an empty map.
   */
  fun counterpartReadSafe(): Map<String, Long> {
    return counterpartReadAt?.mapValues { it.value.parseIsoTimestamp() } ?: mapOf()
  }

  fun lastMessage(): Message? {
    return lastMessage?.get(this.document)
  }

  fun messages(): List<Message> {
    return messages?.get(this.document) ?: listOf()
  }

  /**
   * 0 stands for no read timestamp.
   */
  fun readAt(): Long {
    return (readAt?.parseIsoTimestamp()) ?: 0
  }

  fun updatedAt(): Long {
    return updatedAt?.parseIsoTimestamp() ?: 0
  }

  fun users(): List<User> {
    return this.users?.get(this.document) ?: listOf()
  }

  companion object {
    /**
     * Builds a local conversation that links just the given users; every other field stays null.
     */
    fun new(users: List<User>): Conversation {
      return Conversation().apply {
        this.setUsers(users)
      }
    }
  }

  /**
   * Replaces any earlier users relationship with a fresh one in list order; an empty list gives an
   * empty relationship, not null.
   */
  fun setUsers(list: List<User>) {
    var hasMany = HasMany<User>()
    list.forEach {
      hasMany.add(it)
    }
    this.users = hasMany
  }
}
