/*
 * Models the per-method payment attributes as a closed set of subclasses, each fixing the shared
 * type string so callers supply only the amount and method-specific fields.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName

/**
 * The type string is serialized under the key note.
 */
sealed class PaymentAttributes(
    val amount: Double,

    @SerializedName("note")
    val paymentType: String
) {

    class StripeAttribute(
        amount: Double,
        val stripeCardId: String,
        val idempotencyKey: String
    ) : PaymentAttributes(amount, PaymentAllocationRequest.PAYMENT_TYPE_STRIPE)

    class CreditCardAttribute(amount: Double) :
        PaymentAttributes(amount, PaymentAllocationRequest.PAYMENT_TYPE_CREDIT_CARD)

    class CheckAttribute(amount: Double, val checkNumber: String) : PaymentAttributes(amount,
        PaymentAllocationRequest.PAYMENT_TYPE_CHECK)

    class CashAttribute(amount: Double) : PaymentAttributes(amount,
        PaymentAllocationRequest.PAYMENT_TYPE_CASH)
}
