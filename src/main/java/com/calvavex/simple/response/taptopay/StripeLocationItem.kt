/*
 * Identifies one Stripe location by its Stripe uid string.
 */
package com.calvavex.simple.response.taptopay

class StripeLocationItem(
    val stripeUid: String
)
