/*
 * Gson model for the mobile app settings JSON:API element: alertMinutes arrives as a nullable Int,
 * while hideCallerId stays a nullable String that callers must interpret.
 */
package com.calvavex.simple.response.settings

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkMobileAppSettings(
    @SerializedName("attributes")
    val attributes: Attributes
) : JsonApiElement {

    class Attributes(
        @SerializedName("alertMinutes")
        val alertMinutes: Int?,
        @SerializedName("hideCallerId")
        val hideCallerId: String?
    )

    companion object {
        const val TYPE = "mobileAppSettings"
    }
}
