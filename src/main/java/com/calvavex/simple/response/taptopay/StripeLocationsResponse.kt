/*
 * Wraps the list of Stripe locations returned by the server.
 */
package com.calvavex.simple.response.taptopay

class StripeLocationsResponse(
    val stripeLocations: List<StripeLocationItem>
)
