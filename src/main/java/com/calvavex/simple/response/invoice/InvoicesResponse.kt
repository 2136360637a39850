/*
 * Holds a list of invoices and the side-loaded included elements. invoiceItems picks the line
 * items out of included.
 */
package com.calvavex.simple.response.invoice

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class InvoicesResponse(
  @SerializedName("data") val data: List<NetworkInvoice>,
  @SerializedName("included") val included: List<JsonApiElement>
) {

  companion object {
    val includeList = listOf("invoiceItems")
  }

  /**
   * Filtered again on every read, and included elements of other types are dropped.
   */
  val invoiceItems: List<NetworkInvoiceItem>
    get() {
      return included.filterIsInstance<NetworkInvoiceItem>()
    }
}
