/*
 * Wraps one payment document parsed by Gson: the primary payment in data and a mixed list of
 * included resources. Each getter filters included by concrete type, and the payment and card
 * getters also match ids against the primary payment's relationships. A missing included list
 * gives an empty list, or null for the original payment.
 */
package com.calvavex.simple.response.payment

import app.extensions.toIdSet
import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class PaymentDetailsResponse(
    @SerializedName("data") val data: NetworkPayment,
    @SerializedName("included") private val included: List<JsonApiElement>?
) {

    fun getInvoicePayments(): List<NetworkPaymentInvoice> {
        // Keeps every included invoice payment without checking ids against the primary payment's
        // relationships.
        return included?.filterIsInstance<NetworkPaymentInvoice>() ?: listOf()
    }

    /**
     * Returns the included [NetworkPayment] referenced by this payment's original payment
     * relationship, or null if there is none.
     */
    fun getOriginalPayment(): NetworkPayment? {
        return included
            ?.filterIsInstance<NetworkPayment>()
            ?.find { it.id == data.relationships.originalPayment?.data?.id }
    }

    fun getRelatedPayments(): List<NetworkPayment> {
        // The relatedPayments id set is rebuilt for each included payment; a missing relationship
        // or id list rejects every candidate, so the result is empty.
        return included
            ?.filterIsInstance<NetworkPayment>()
            ?.filter { data.relationships.relatedPayments?.data?.toIdSet()?.contains(it.id) ?: false }
            ?: listOf()
    }

    fun getStripeCards(): List<NetworkPaymentStripeCard> {
        // Returns a list, so every included card whose id equals the stripeCard relationship's id
        // is kept, duplicates included.
        return included
            ?.filterIsInstance<NetworkPaymentStripeCard>()
            ?.filter { it.id == data.relationships.stripeCard?.data?.id }
            ?: listOf()
    }

    companion object {
        /**
         * Relationship paths in the dot-separated JSON:API include form, where
         * originalPayment.stripeCard reaches the card of the original payment.
         */
        val includeList = listOf(
            "stripeCard",
            "stripeBalanceTransactions",
            "originalPayment.stripeBalanceTransactions",
            "originalPayment.stripeCard",
            "relatedPayments.originalPayment",
            "invoicePayments.invoiceItems",
            "client"
        )
    }
}
