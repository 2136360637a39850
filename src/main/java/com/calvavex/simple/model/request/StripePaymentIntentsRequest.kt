/*
 * Stripe payment-intent request body with a string amount; only the invoice list gets a custom
 * JSON key.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName

class StripePaymentIntentsRequest(
    val amount: String,
    val currency: String,
    val idempotencyKey: String,
    val paymentMethodTypes: List<String>,
    val useCredit: Boolean,
    @SerializedName("invoice_ids_with_amounts")
    val invoices: List<StripePaymentInvoice>
)
