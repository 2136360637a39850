/*
 * Gson model for the practice JSON:API element: Attributes holds practice-wide feature flags,
 * reminder switches, time zone, name and an integer tier, and Meta holds referral values. Flags
 * arrive as nullable Strings, and SettingsResponse turns two of them into one Boolean with
 * toBoolean().
 */
package com.calvavex.simple.response.settings

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkPracticeSettings(
    @SerializedName("attributes")
    val attributes: Attributes,
    @SerializedName("meta")
    val meta: Meta
) : JsonApiElement {

    class Attributes(
        @SerializedName("clientPortalEnabled")
        val clientPortalEnabled: String?,
        @SerializedName("featureMessagingAvailable")
        val featureMessagingAvailable: String?,
        @SerializedName("messagingEnabled")
        val messagingEnabled: String?,
        @SerializedName("isTelehealthEnabled")
        val telehealthEnabled: String?,
        @SerializedName("stripeEnabled")
        val stripeEnabled: String?,
        @SerializedName("timeZone")
        val timeZone: String?,
        @SerializedName("effectiveTier")
        val effectiveTier: Int?,
        @SerializedName("enableRemindersPrompt")
        val enableRemindersPrompt: String?,
        @SerializedName("enableEmailReminders")
        val enableEmailReminders: String?,
        @SerializedName("enableSmsReminders")
        val enableSmsReminders: String?,
        @SerializedName("enableVoiceReminders")
        val enableVoiceReminders: String?,
        @SerializedName("name")
        val name: String?
    )

    companion object {
        const val TYPE = "practices"
    }

    class Meta(
        @SerializedName("referralAmount")
        val referralAmount: Int?,
        @SerializedName("referralHeaderText")
        val referralHeaderText: String?,
        @SerializedName("referralBodyHtml")
        val referralBodyHtml: String?
    )
}
