/*
 * Builds a payment request body that nests its constructor arguments under one payment property,
 * so a serializer sees payment.amount, payment.note and so on rather than flat fields.
 */
package com.calvavex.simple.model.request

class MakePaymentRequest(
    amount: Double,
    note: String?,
    check_number: String?,
    stripeCardId: Int?,
    appointment_id: Long?,
    idempotency_key: String?
) {

    val payment: PaymentRequestWrapper

    init {
        // The constructor parameters are not stored as properties, so this wrapper is the only
        // place that holds them.
        payment = PaymentRequestWrapper(
                amount,
                note,
                check_number,
                stripeCardId,
                appointment_id,
                idempotency_key
        )
    }

    data class PaymentRequestWrapper(
            val amount: Double,
            val note: String?,
            val check_number: String?,
            val stripeCardId: Int?,
            val appointment_id: Long?,
            val idempotency_key: String?
    )
}
