/*
 * Gson model of one invoice resource: its attributes, the ids of its linked invoice items, and a
 * status enum parsed from text. totalAmount arrives as a Double, while remainingAmount and isPaid
 * arrive as strings.
 */
package com.calvavex.simple.response.invoice

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement
import com.calvavex.simple.response.NetworkItemWithId
import java.util.Date

class NetworkInvoice(
  @SerializedName("id") val id: String,
  @SerializedName("attributes") val attributes: Attributes,
  @SerializedName("relationships") val relationships: Relationships
) : JsonApiElement {

  class Relationships(
    @SerializedName("invoiceItems") val invoiceItems: InvoiceItems
  ) {
    class InvoiceItems(
      @SerializedName("data") val data: List<NetworkItemWithId>
    )
  }

  class Attributes(
    @SerializedName("displayName") val displayName: String,
    @SerializedName("invoiceDate") val invoiceDate: Date?,
    @SerializedName("totalAmount") val totalAmount: Double,
    @SerializedName("remainingAmount") val remainingAmount: String,
    @SerializedName("isPaid") val isPaid: String,
    @SerializedName("billingEmailAddress") val billingEmailAddress: String?,
    @SerializedName("billingClientName") val billingClientName: String?,
    @SerializedName("version") val version: Int,
    @SerializedName("displayStatus") private val _displayStatus: String?
  ) {
    /**
     * Returns null when displayStatus is absent, and otherwise maps the text through
     * DisplayStatus.from, which throws for unknown text.
     */
    fun displayStatus(): DisplayStatus? =
      _displayStatus?.let(DisplayStatus::from)
  }

  enum class DisplayStatus(val apiValue: String? = null) {
    DRAFT("draft"),
    PAST_DUR("past due"),
    PAID("paid"),
    NO_PAYMENT_REQUIRED("no payment required"),
    UNPAID("unpaid");

    companion object {
      /**
       * Checks the constants in declaration order and ignores case, so "Past Due" yields PAST_DUR.
       * Unmatched text such as "overdue" reaches error(), which throws IllegalStateException
       * naming the value.
       */
      fun from(apiValue: String) =
        values().firstOrNull { it.apiValue.equals(apiValue, ignoreCase = true) }
          ?: error("not supported invoice status = $apiValue")
    }
  }

  companion object {
    const val TYPE = "invoices"
  }
}
