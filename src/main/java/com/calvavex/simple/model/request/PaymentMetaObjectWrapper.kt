/*
 * Carries the credit flags and per-invoice amounts; the invoice list is serialized as
 * invoice_ids_with_amounts.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName

data class PaymentMetaObjectWrapper(
    val useCredit: Boolean,
    val paymentIsCoveredByCredit: Boolean,

    @SerializedName("invoice_ids_with_amounts")
    val invoicesToPay: List<InvoiceNode>
)
