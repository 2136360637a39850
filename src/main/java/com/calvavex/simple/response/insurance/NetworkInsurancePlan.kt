/*
 * Gson model of one insurance plan resource, carrying its id and the nameWithPayer display text.
 * It also has its own TYPE constant.
 */
package com.calvavex.simple.response.insurance

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkInsurancePlan(
  @SerializedName("id") val id: String,
  @SerializedName("attributes") val attributes: Attributes
) : JsonApiElement {

  class Attributes(
    @SerializedName("nameWithPayer") val nameWithPayer: String
  )

  companion object {
    const val TYPE = "insurancePlans"
  }
}
