/*
 * Gson model for a JSON:API settings response: a primary data resource plus an included list of
 * side-loaded elements. Typed getters pick each settings element out of included by its Kotlin
 * class, and isSecureMessagingEnabled combines two practice flags. The companion lists the
 * practice field names and include paths that go with these models.
 */
package com.calvavex.simple.response.settings

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class SettingsResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("included")
    val included: List<JsonApiElement>
) {

    /**
     * Filters included by class on every read and returns the first match. With no match, first()
     * throws NoSuchElementException; any duplicates after the first are ignored. The other four
     * getters work the same way.
     */
    val billingInsuranceSettings: NetworkBillingInsuranceSettings
        get() = included.filterIsInstance<NetworkBillingInsuranceSettings>().first()

    val globalProfessionsSettings: NetworkGlobalProfessionsSettings
        get() = included.filterIsInstance<NetworkGlobalProfessionsSettings>().first()

    val mobileAppSettings: NetworkMobileAppSettings
        get() = included.filterIsInstance<NetworkMobileAppSettings>().first()

    val portalSettings: NetworkPortalSettings
        get() = included.filterIsInstance<NetworkPortalSettings>().first()

    val practiceSettings: NetworkPracticeSettings
        get() = included.filterIsInstance<NetworkPracticeSettings>().first()

    /**
     * Kotlin's String?.toBoolean() is true only for "true" in any letter case, so null, "1" or
     * "yes" count as false. Both flags must pass, e.g. "TRUE" with "false" gives false. Throws if
     * included has no practice element.
     */
    val isSecureMessagingEnabled: Boolean
        get() = practiceSettings.attributes.run {
            featureMessagingAvailable.toBoolean() && messagingEnabled.toBoolean()
        }

    class Data(
        @SerializedName("id")
        val id: String,
        @SerializedName("attributes")
        val attributes: Attributes,
        @SerializedName("meta")
        val meta: Meta
    ) {

        /**
         * Three property names differ from their JSON keys: featureInPersonAppointmentRecordings,
         * featureAiNotetakerV2 and profileImageUrl. Gson matches on the SerializedName value.
         */
        class Attributes(
            @SerializedName("featureCoinsurance")
            val featureCoinsurance: String?,
            @SerializedName("featureTermsJuneUpdate")
            val featureTermsJuneUpdate: String?,
            @SerializedName("hasAcceptedCurrentTermsAndPolicies")
            val hasAcceptedCurrentTermsAndPolicies: String?,
            @SerializedName("nextTermsAndPoliciesDueDate")
            val nextTermsAndPoliciesDueDate: String?,
            @SerializedName("featurePaymentMethodsTtp")
            val featurePaymentMethodsTtp: String?,
            @SerializedName("featureProspectiveClient")
            val featureProspectiveClient: String?,
            @SerializedName("featureInPersonAppointmentRecordings")
            val featureInPersonAppointmentRecording: String?,
            @SerializedName("featureAiNotetakerV2")
            val featureAiNoteTakerV2: String?,
            @SerializedName("analyticsDistinctId")
            val analyticsDistinctId: String?,
            @SerializedName("firstName")
            val firstName: String?,
            @SerializedName("lastName")
            val lastName: String?,
            @SerializedName("email")
            val email: String?,
            @SerializedName("profileImageUrl")
            val profileImage: String?
        )

        class Meta(
            @SerializedName("affiliateCode")
            val affiliateCode: String?,
            @SerializedName("unreadRemindersCount")
            val unreadRemindersCount: Int?,
            @SerializedName("unreadConversationsCount")
            val unreadConversationsCount: Int?
        )
    }

    companion object {

        /**
         * Holds exactly the twelve JSON keys of NetworkPracticeSettings.Attributes, in a different
         * order; keep the two in step when a practice attribute is added.
         */
        val fieldsList =
            listOf(
                "clientPortalEnabled",
                "featureMessagingAvailable",
                "messagingEnabled",
                "isTelehealthEnabled",
                "stripeEnabled",
                "effectiveTier",
                "enableRemindersPrompt",
                "enableEmailReminders",
                "enableSmsReminders",
                "enableVoiceReminders",
                "name",
                "timeZone"
            )

        /**
         * Dotted entries follow JSON:API include-path syntax and reach settings related through
         * the practice.
         */
        val includesList =
            listOf(
                "practice",
                "practice.portalSettings",
                "practice.billingInsuranceSettings",
                "globalProfession",
                "mobileAppSettings"
            )
    }
}
