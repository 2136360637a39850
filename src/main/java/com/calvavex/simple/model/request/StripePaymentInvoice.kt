/*
 * Pairs one invoice id, serialized as invoice_id, with the amount applied to it.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName

class StripePaymentInvoice(
    @SerializedName("invoice_id")
    val invoiceId: Int,
    val amount: Double
)
