/*
 * Gson model for the portal settings JSON:API element: three reminder values named in hours are
 * nullable Ints, and two permission flags are kept as nullable Strings.
 */
package com.calvavex.simple.response.settings

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkPortalSettings(
    @SerializedName("attributes")
    val attributes: Attributes
) : JsonApiElement {

    /**
     * Every field is nullable, so an absent key yields null, never a default zero or false.
     */
    class Attributes(
        @SerializedName("emailReminderHrs")
        val emailReminderHrs: Int?,
        @SerializedName("voiceReminderHrs")
        val voiceReminderHrs: Int?,
        @SerializedName("smsDocumentReminderHrs")
        val smsDocumentReminderHrs: Int?,
        @SerializedName("isClientAllowedToConfirmAppt")
        val isClientAllowedToConfirmAppt: String?,
        @SerializedName("messagingWithClientsEnabled")
        val messagingWithClientsEnabled: String?
    )

    companion object {
        const val TYPE = "portalSettings"
    }
}
