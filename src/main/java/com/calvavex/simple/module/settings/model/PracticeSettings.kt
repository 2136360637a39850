/*
 * Holds a practice's feature flags, reminder options, tier and terms state as one immutable value.
 * Every field has a default, so a bare PracticeSettings() has all features off, empty strings,
 * zero reminder hours and the Essential tier. Both tier checks read only effectiveTier.
 */
package com.calvavex.simple.module.settings.model

data class PracticeSettings(
    val featureCoinsurance: Boolean = false,
    val clientPortalEnabled: Boolean = false,
    val secureMessagingEnabled: Boolean = false,
    val videoEnabled: Boolean = false,
    val isStripeEnabled: Boolean = false,
    val timeZone: String = "",
    val effectiveTier: Int = EFFECTIVE_TIER_ESSENTIAL,
    val enableRemindersPrompt: Boolean = false,
    val enableEmailReminders: Boolean = false,
    val enableSmsReminders: Boolean = false,
    val enableVoiceReminders: Boolean = false,
    val emailReminderHrs: Int = 0,
    val smsReminderHrs: Int = 0,
    val voiceReminderHrs: Int = 0,
    val isModifierEnabled: Boolean = false,
    val isClientAllowedToConfirmAppt: Boolean = false,
    val practiceName: String = "",
    val featureTermsJuneUpdate: Boolean = false,
    val ownerHasAcceptedCurrentTermsAndPolicies: Boolean = false,
    val nextTermsAndPoliciesDueDate: String = "",
    val featurePaymentMethodsTtp: Boolean = false,
    val featureProspectiveClient: Boolean = false,
    val featureInPersonAppointmentRecordings: Boolean = false,
    val featureAiNoteTakerV2: Boolean = false
) {
    /**
     * Tier 2 or any higher number gives true; tier 1 or 0 gives false.
     */
    val isEssentialOrPlusSubscription: Boolean
        get() = effectiveTier >= EFFECTIVE_TIER_ESSENTIAL

    /**
     * Only an exact 1 gives true, so a default instance (tier 2) gives false.
     */
    val isStartedSubscription: Boolean
        get() = effectiveTier == EFFECTIVE_TIER_STARTED

    companion object {
        const val EFFECTIVE_TIER_STARTED = 1
        const val EFFECTIVE_TIER_ESSENTIAL = 2
    }

}
