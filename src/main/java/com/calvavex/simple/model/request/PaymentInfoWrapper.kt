/*
 * Wraps the data level so the serialized payment reads payment.data.attributes.
 */
package com.calvavex.simple.model.request

data class PaymentInfoWrapper(
    val data: PaymentDataWrapper
)
