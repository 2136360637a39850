/*
 * Represents a card resource by its id alone, so it can appear as a JsonApiElement.
 */
package com.calvavex.simple.response.payment

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkPaymentStripeCard(
    @SerializedName("id")
    val id: String
) : JsonApiElement {

    companion object {
        const val TYPE = "stripeCards"
    }
}
