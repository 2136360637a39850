/*
 * Unpacks a payment details response into the five arguments of NetworkPaymentToPaymentMapper.map:
 * the main payment, its invoice payments, a card id, the original payment and the related
 * payments.
 */
package com.calvavex.simple.model.mapper.payment

import com.calvavex.simple.model.Payment
import com.calvavex.simple.response.payment.PaymentDetailsResponse

class PaymentDetailsResponseToPaymentMapper(private val networkPaymentToPaymentMapper: NetworkPaymentToPaymentMapper) {
    fun map(response: PaymentDetailsResponse): Payment {
        val paymentDetails = response.data
        val relatedInvoices = response.getInvoicePayments()
        // Only the first card counts: with no cards or a non-numeric id, the card id is null.
        val stripeCardId = response.getStripeCards().firstOrNull()?.id?.toIntOrNull()
        return networkPaymentToPaymentMapper.map(
            paymentDetails,
            relatedInvoices,
            stripeCardId,
            response.getOriginalPayment(),
            response.getRelatedPayments()
        )
    }
}
