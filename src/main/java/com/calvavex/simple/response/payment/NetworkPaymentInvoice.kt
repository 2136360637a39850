/*
 * Models how much of a payment is allocated to one invoice, with a display name and an amount.
 * Unlike most other response classes here, both attributes are declared non-null.
 */
package com.calvavex.simple.response.payment

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkPaymentInvoice(
    @SerializedName("id")
    val id: String,
    @SerializedName("attributes")
    val attributes: Attributes
) : JsonApiElement {

    class Attributes(
        @SerializedName("displayName")
        val displayName: String,
        @SerializedName("allocatedAmount")
        val allocatedAmount: Double
    )

    companion object {
        const val TYPE = "invoicePayments"
    }
}
