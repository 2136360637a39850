/*
 * Maps a JSON:API "contacts" resource with Moshi, renaming snake_case keys, and resolves its
 * private couple relationship against the document that owns this resource.
 */
package com.calvavex.messaging.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.Resource
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "contacts")
class Contact : Resource() {
  private var couple: HasMany<Contact>? = null

  @Json(name = "external_id")
  var externalId: String? = null

  @Json(name = "external_scope")
  var externalScope: String? = null

  @Json(name = "is_recent")
  var isRecent: Boolean? = null
  var name: String? = null

  @Json(name = "organization_id")
  var organizationId: String? = null
  var role: String? = null

  /**
   * Resolves the linked contacts from the enclosing document; with no relationship set it returns
   * an empty list, not null.
   */
  fun couple(): List<Contact> {
    return this.couple?.get(document) ?: listOf()
  }
}
