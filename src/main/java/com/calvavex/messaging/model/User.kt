/*
 * Maps a JSON:API "users" resource; it is open so SystemUser shares its name, organization and
 * external fields.
 */
package com.calvavex.messaging.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "users")
open class User : Resource() {

    var name: String? = null
    @Json(name = "organization_id") var organizationId: String? = null
    @Json(name = "external_id") var externalId: String? = null
    @Json(name = "external_scope") var externalScope: String? = null

}
