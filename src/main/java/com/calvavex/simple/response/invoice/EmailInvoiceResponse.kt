/*
 * Holds an optional errors list, which stays null when the payload has none.
 */
package com.calvavex.simple.response.invoice

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class EmailInvoiceResponse(
  @SerializedName("errors") val errors: List<JsonApiElement>? = null
)
