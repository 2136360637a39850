/*
 * Carries the connection token secret returned for the Stripe terminal.
 */
package com.calvavex.simple.response.taptopay

class StripeConnectionTokensResponse(
        val secret: String
)
