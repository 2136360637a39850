package com.calvavex.simple.response.clinician

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement
import extensions.unboxBooleanOrFalse

/**
 * permissions arrives as a single string rather than an object, so it is parsed by hand below.
 */
class CliniciansResponse(
  @SerializedName("data") val data: Data,
  @SerializedName("included") val included: List<JsonApiElement>
) {

  class Data(
    @SerializedName("attributes") val attributes: Attributes
  ) {
    class Attributes(
      @SerializedName("permissions") val permissions: String
    )
  }

  val clinicians: List<NetworkClinician>
    get() {
      // Keeps only the included elements that deserialized as NetworkClinician and drops all other
      // kinds.
      return included.filterIsInstance<NetworkClinician>()
    }

  private fun permissionsMap(): Map<String, Boolean> {
    return toMap(data.attributes.permissions)
  }

  // Parses a JSON-like object string such as {"key":true,...} into a map
  private fun toMap(permissionsText: String): Map<String, Boolean> {
    // For example, {"adjustBilling":true,"x":false} gives adjustBilling=true and x=false. Spaces
    // are not trimmed, so " true" reads as false.
    return permissionsText
      .replace("{", "")
      .replace("}", "")
      .replace("\"", "")
      .split(",")
      .filter { it.isNotEmpty() }
      .associate {
        // A pair with no colon throws IndexOutOfBoundsException. Empty segments, as from an empty
        // permissions string, are skipped before this point.
        val parts = it.split(":")
        parts[0] to parts[1].toBoolean()
      }
  }

  val adjustBilling: Boolean
    get() = permissionsMap()[ADJUST_BILLING].unboxBooleanOrFalse()

  companion object {
    val fieldList = listOf(
      "name",
      "firstName",
      "lastName",
      "email",
      "isDeleted",
      "roles",
      "permissions",
      "supervisor"
    )
    val includesList = listOf("practice.teamMembers")

    private const val ADJUST_BILLING = "adjustBilling"
  }
}
