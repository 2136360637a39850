/*
 * Gson maps the JSON client_secret and id fields onto this payment intent.
 */
package com.calvavex.simple.response.taptopay

import com.google.gson.annotations.SerializedName

class StripePaymentIntentsResponse (
        @SerializedName("client_secret") val clientSecret: String,
        @SerializedName("id") val id: String
)
