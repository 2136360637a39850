/*
 * Gson model of one invoice line item with its id and description. InvoicesResponse selects these
 * from its included list by type.
 */
package com.calvavex.simple.response.invoice

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkInvoiceItem(
  @SerializedName("id") val id: String,
  @SerializedName("attributes") val attributes: Attributes
) : JsonApiElement {

  class Attributes(
    @SerializedName("description") val description: String
  )

  companion object {
    const val TYPE = "invoiceItems"
  }
}
