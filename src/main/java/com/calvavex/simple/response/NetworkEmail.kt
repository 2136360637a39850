/*
 * Gson model of an email resource: an id plus attributes holding a type string, an address and a
 * consent flag.
 */
package com.calvavex.simple.response

import com.google.gson.annotations.SerializedName

class NetworkEmail(
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: Attributes
) : JsonApiElement {
    companion object {
        /**
         * Resource type string for this element, kept apart from instance fields.
         */
        const val TYPE = "emails"
    }

    class Attributes(
        @SerializedName("thisType") val thisType: String,
        @SerializedName("address") val address: String,
        @SerializedName("emailConsentGiven") val emailConsentGiven: Boolean
    )
}
