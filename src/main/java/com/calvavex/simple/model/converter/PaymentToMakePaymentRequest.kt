/*
 * Turns a Payment into a MakePaymentRequest by handing six of its values, including the
 * idempotency key, straight to the request constructor; nothing is computed and the mapping
 * context goes unused.
 */
package com.calvavex.simple.model.converter

import com.calvavex.simple.model.Payment
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.request.MakePaymentRequest

class PaymentToMakePaymentRequest : Converter<Payment, MakePaymentRequest> {
    override fun sourceClass(): Class<Payment> = Payment::class.java

    override fun targetClass(): Class<MakePaymentRequest> = MakePaymentRequest::class.java

    override fun convert(context: MapperyContext, source: Payment): MakePaymentRequest {
        // Arguments are positional, so their order must follow the constructor's parameters.
        return MakePaymentRequest(
            source.amount,
            source.note,
            source.checkNumber,
            source.stripeCardId,
            source.appointmentId,
            source.idempotencyKey
        )
    }
}
