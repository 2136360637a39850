/*
 * Gson model of one team-member resource, holding its id, nullable profile attributes and an
 * optional supervisor link. Each layer of the supervisor link may be null. As a JsonApiElement it
 * can sit in a mixed included list and be picked out by type.
 */
package com.calvavex.simple.response.clinician

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkClinician(
  @SerializedName("id") val id: String,
  @SerializedName("attributes") val attributes: Attributes,
  @SerializedName("relationships") val relationships: Relationships
) : JsonApiElement {

  class Attributes(
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("roles") val roles: String?,
    @SerializedName("isDeleted") val isDeleted: Boolean?
  )

  class Relationships(
    @SerializedName("supervisor") val supervisorData: SupervisorData?
  ) {
    class SupervisorData(
      @SerializedName("data") val supervisor: Supervisor?
    ) {
      class Supervisor(
        @SerializedName("id") val id: Int
      )
    }
  }

  /**
   * Strips brackets and quotes from the roles text, then splits on commas, so ["a","b"] gives [a,
   * b]. Null roles give an empty list, but an empty or "[]" string gives one empty entry.
   */
  val roles: List<String>
    get() = attributes.roles
      ?.replace("[", "")
      ?.replace("]", "")
      ?.replace("\"", "")
      ?.split(",")
      ?: listOf()

  companion object {
    const val TYPE = "teamMembers"
  }
}
