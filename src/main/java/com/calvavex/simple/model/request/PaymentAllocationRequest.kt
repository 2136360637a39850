/*
 * Assembles a payment allocation request through a builder whose setters can run in any order,
 * with checks done only in build(). It picks one PaymentAttributes subtype from the method string
 * and nests it as payment.data.attributes, next to a meta object holding the credit flags and
 * invoices. A failed rule throws IllegalArgumentException.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName
import java.util.UUID

class PaymentAllocationRequest private constructor(
    @SerializedName("payment")
    val paymentInfo: PaymentInfoWrapper,
    val meta: PaymentMetaObjectWrapper
) {
    /**
     * These strings both select the branch in build() and become each attribute's serialized note
     * value.
     */
    companion object {
        const val PAYMENT_TYPE_CASH = "Cash"
        const val PAYMENT_TYPE_CHECK = "Check"
        const val PAYMENT_TYPE_CREDIT_CARD = "Credit Card"
        const val PAYMENT_TYPE_STRIPE = "Stripe"
    }

    class Builder {
        private val invoicesToPay: MutableList<InvoiceNode> = mutableListOf()
        private var checkNumber: String? = null
        private var paymentMethod: String? = null
        private var stripeCardId: String? = null
        private var total: Double = 0.0
        private var useCredit = false
        private var paymentIsCoveredByCredit = false

        fun setTotal(amount: Double) = apply { this.total = amount }
        fun setCheckNumber(value: String?) = apply { this.checkNumber = value }
        fun setPaymentMethod(value: String) = apply { this.paymentMethod = value }
        fun setUseUserCredit(useCredit: Boolean) = apply { this.useCredit = useCredit }
        fun setStripeCardId(value: String?) = apply { this.stripeCardId = value }
        /**
         * Replaces the list rather than appending to it, so only the last call's invoices survive;
         * they are copied into the builder's own list.
         */
        fun setInvoices(value: List<InvoiceNode>) = apply {
            invoicesToPay.clear()
            invoicesToPay.addAll(value)
        }

        fun setPaymentCoveredByCredit(isCoveredByCredit: Boolean) = apply {
            paymentIsCoveredByCredit = isCoveredByCredit
        }

        fun build(): PaymentAllocationRequest {
            if (paymentMethod.isNullOrBlank()) {
                throw IllegalArgumentException("payment type (cash, check, etc.) not specified")
            }
            // A zero or negative total passes only when credit is requested: total 0.0 with
            // setUseUserCredit(true) builds, but the same total without it throws.
            if (total <= 0 && !useCredit) {
                throw IllegalArgumentException("payment total cannot be <= 0 if user credit not selected to cover payment")
            }

            // Any method other than Check, Cash or Stripe, including an unrecognised string, falls
            // through to a credit card attribute.
            val attributes = when (paymentMethod) {
                // A Check payment needs a non-null value from setCheckNumber, otherwise the
                // non-null assertion throws NullPointerException.
                PAYMENT_TYPE_CHECK ->
                    PaymentAttributes.CheckAttribute(amount = total, checkNumber!!)
                PAYMENT_TYPE_CASH ->
                    PaymentAttributes.CashAttribute(total)
                PAYMENT_TYPE_STRIPE -> {
                    if (stripeCardId.isNullOrBlank()) {
                        throw IllegalArgumentException("Stripe payment method is selected but stripe card id not set")
                    }
                    // A new random UUID is drawn on every build, so two builds from the same
                    // builder send different idempotency keys.
                    PaymentAttributes.StripeAttribute(
                        amount = total,
                        stripeCardId = stripeCardId!!,
                        idempotencyKey = UUID.randomUUID().toString()
                    )
                }
                else ->
                    PaymentAttributes.CreditCardAttribute(total)
            }


            val metaData =
                PaymentMetaObjectWrapper(useCredit, paymentIsCoveredByCredit, invoicesToPay)
            val paymentDataWrapper = PaymentDataWrapper(attributes)
            val paymentInfoDataWrapper = PaymentInfoWrapper(paymentDataWrapper)

            return PaymentAllocationRequest(
                paymentInfo = paymentInfoDataWrapper,
                meta = metaData
            )
        }
    }
}
