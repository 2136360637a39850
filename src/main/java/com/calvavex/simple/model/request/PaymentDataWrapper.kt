/*
 * Holds one payment's attributes as the data level of the nested payment JSON.
 */
package com.calvavex.simple.model.request

data class PaymentDataWrapper(
    val attributes: PaymentAttributes
)
