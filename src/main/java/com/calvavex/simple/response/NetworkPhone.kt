/*
 * Gson model of a phone resource: an id plus attributes holding a type string, a number and a
 * text-message flag.
 */
package com.calvavex.simple.response

import com.google.gson.annotations.SerializedName

class NetworkPhone(
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: Attributes
) : JsonApiElement {
    companion object {
        const val TYPE = "phones"
    }

    /**
     * Unlike the other fields, leaveTextMessage is a nullable Boolean, so callers must handle
     * null.
     */
    class Attributes(
        @SerializedName("thisType") val thisType: String,
        @SerializedName("number") val number: String,
        @SerializedName("leaveTextMessage") val leaveTextMessage: Boolean?
    )
}
