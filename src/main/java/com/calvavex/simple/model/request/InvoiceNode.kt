/*
 * Pairs an invoice id with a payment amount sent as amount.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName

data class InvoiceNode(
    val invoiceId: Int,
    @SerializedName("amount") val selectedPaymentAmount: Double
)
