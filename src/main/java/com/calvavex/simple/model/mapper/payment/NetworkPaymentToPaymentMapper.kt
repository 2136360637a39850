/*
 * Converts network payment responses into Payment models that carry nested Invoice objects and
 * nested payments. Both public map overloads end in the five-argument map, which builds the top
 * payment with toPayment and then fills relatedInvoices, originalPayment and relatedPayments from
 * the extra arguments. toPayment copies attributes field by field and turns the network status
 * enums into model enums through two private extension functions. The stripe card id is passed in
 * from outside, so the top, original and related payments all get the same value.
 */
package com.calvavex.simple.model.mapper.payment

import app.extensions.parseIntOrZero
import extensions.unboxDoubleOrZero
import com.calvavex.simple.model.Payment
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.response.payment.NetworkPayment
import com.calvavex.simple.response.payment.NetworkPaymentInvoice

class NetworkPaymentToPaymentMapper {
    fun map(payment: NetworkPayment): Payment {
        // Uses only the payment's own relationships: the card id comes from
        // relationships.stripeCard and is null if any link is missing or the id isn't numeric, and
        // no invoices, original payment or related payments are attached.
        return map(payment, emptyList(), payment.relationships.stripeCard?.data?.id?.toIntOrNull(), null, emptyList())
    }

    fun map(
        payment: NetworkPayment,
        paymentInvoices: List<NetworkPaymentInvoice>,
        stripeCardIdArg: Int?,
        originalPaymentArg: NetworkPayment?,
        relatedPaymentsArg: List<NetworkPayment>
    ): Payment {
        val paymentRealm = toPayment(payment, stripeCardIdArg)

        // Each call builds fresh ArrayLists, so an empty input list gives an empty list rather
        // than null.
        paymentRealm.relatedInvoices = paymentInvoices.mapTo(ArrayList()) { toInvoice(it) }
        paymentRealm.originalPayment = originalPaymentArg?.let { toPayment(it, stripeCardIdArg) }
        paymentRealm.relatedPayments = relatedPaymentsArg.mapTo(ArrayList()) { toPayment(it, stripeCardIdArg) }

        return paymentRealm
    }

    private fun toInvoice(networkInvoice: NetworkPaymentInvoice): Invoice {
        return Invoice().apply {
            externalId = networkInvoice.id.parseIntOrZero()
            displayName = networkInvoice.attributes.displayName
            // totalAmount holds the amount this payment allocated to the invoice, not a total read
            // from the invoice itself.
            totalAmount = networkInvoice.attributes.allocatedAmount
        }
    }

    private fun toPayment(networkPayment: NetworkPayment, stripeCardIdArg: Int?): Payment {
        return Payment().apply {
            stripeCardId = stripeCardIdArg
            externalId = networkPayment.id.parseIntOrZero()
            // The client id chain is null when the payment has no client relationship, and it is
            // still passed to parseIntOrZero.
            clientId = networkPayment.relationships.client?.data?.id.parseIntOrZero()
            paidAt = networkPayment.attributes.paidAt
            note = networkPayment.attributes.note
            checkNumber = networkPayment.attributes.checkNumber
            amount = networkPayment.attributes.amount.unboxDoubleOrZero()
            unallocatedAmount = networkPayment.attributes.remainingAmount.unboxDoubleOrZero()
            stripeChargeId = networkPayment.attributes.stripeChargeId
            canBeRefunded = networkPayment.attributes.canBeRefunded
            // status and displayStatus stay null when the network attributes return null.
            status = networkPayment.attributes.status()?.toPaymentStatus()
            displayStatus = networkPayment.attributes.displayStatus()?.toPaymentDisplayStatus()
        }
    }

    private fun NetworkPayment.DisplayStatus.toPaymentDisplayStatus(): Payment.PaymentDisplayStatus {
        return when (this) {
            NetworkPayment.DisplayStatus.SUCCEEDED -> Payment.PaymentDisplayStatus.SUCCEEDED
            NetworkPayment.DisplayStatus.REFUNDED -> Payment.PaymentDisplayStatus.REFUNDED
            NetworkPayment.DisplayStatus.PARTIALLY_REFUNDED -> Payment.PaymentDisplayStatus.PARTIALLY_REFUNDED
            NetworkPayment.DisplayStatus.DISPUTED -> Payment.PaymentDisplayStatus.DISPUTED
            NetworkPayment.DisplayStatus.DISPUTE_UNDER_REVIEW -> Payment.PaymentDisplayStatus.DISPUTE_UNDER_REVIEW
            // Two network values, UNDER_REVIEW and DISPUTE_UNDER_REVIEW, both become
            // DISPUTE_UNDER_REVIEW. The when has no else branch, so a new network value stops
            // compilation until it is mapped here.
            NetworkPayment.DisplayStatus.UNDER_REVIEW -> Payment.PaymentDisplayStatus.DISPUTE_UNDER_REVIEW
            NetworkPayment.DisplayStatus.DISPUTE_WON -> Payment.PaymentDisplayStatus.DISPUTE_WON
            NetworkPayment.DisplayStatus.DISPUTE_LOST -> Payment.PaymentDisplayStatus.DISPUTE_LOST
        }
    }

    private fun NetworkPayment.Status.toPaymentStatus(): Payment.PaymentStatus {
        return when (this) {
            NetworkPayment.Status.SUCCEEDED -> Payment.PaymentStatus.SUCCEEDED
            NetworkPayment.Status.PENDING -> Payment.PaymentStatus.PENDING
            NetworkPayment.Status.REFUNDED -> Payment.PaymentStatus.REFUNDED
            NetworkPayment.Status.DISPUTED -> Payment.PaymentStatus.DISPUTED
            NetworkPayment.Status.WITHDRAWN -> Payment.PaymentStatus.WITHDRAWN
            NetworkPayment.Status.REINSTATED -> Payment.PaymentStatus.REINSTATED
        }
    }
}
