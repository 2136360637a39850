package com.calvavex.simple.model.mapper.clinician

import com.calvavex.simple.module.settings.model.AppSettings
import com.calvavex.simple.module.settings.model.PracticeSettings
import com.calvavex.simple.module.settings.model.ReferralBonusInfoSettings
import com.calvavex.simple.module.settings.model.Setting
import com.calvavex.simple.module.settings.model.UserSettings
import com.calvavex.simple.response.settings.SettingsResponse
import extensions.unboxToZero

class SettingsResponseToSettingMapper {

    /**
     * All four settings groups are built from one response. Nullable strings fall back to "", so
     * consumers should test for empty rather than null.
     */
    fun map(settingsResponse: SettingsResponse): Setting {
        // Feature flags are read from data.attributes (the user record). Practice toggles come
        // from practiceSettings, and reminder hours from portalSettings. isSecureMessagingEnabled
        // is read off the response itself. A missing timeZone leaves timeZoneString empty.
        val practiceSettings = PracticeSettings(
            isCoinsuranceFeatureEnabled = settingsResponse.data.attributes.featureCoinsurance.toBoolean(),
            isClientPortalEnabled = settingsResponse.practiceSettings.attributes.clientPortalEnabled.toBoolean(),
            isSecureMessagingEnabled = settingsResponse.isSecureMessagingEnabled,
            isTelehealthEnabled = settingsResponse.practiceSettings.attributes.telehealthEnabled.toBoolean(),
            isStripeEnabled = settingsResponse.practiceSettings.attributes.stripeEnabled.toBoolean(),
            timeZoneString = settingsResponse.practiceSettings.attributes.timeZone ?: "",
            effectiveTier = settingsResponse.practiceSettings.attributes.effectiveTier.unboxToZero(),
            isEnableRemindersPrompt = settingsResponse.practiceSettings.attributes.enableRemindersPrompt.toBoolean(),
            isEnableEmailReminders = settingsResponse.practiceSettings.attributes.enableEmailReminders.toBoolean(),
            isEnableSmsReminders = settingsResponse.practiceSettings.attributes.enableSmsReminders.toBoolean(),
            isEnableVoiceReminders = settingsResponse.practiceSettings.attributes.enableVoiceReminders.toBoolean(),

            emailReminderHrs = settingsResponse.portalSettings.attributes.emailReminderHrs.unboxToZero(),
            smsDocumentReminderHrs = settingsResponse.portalSettings.attributes.smsDocumentReminderHrs.unboxToZero(),
            voiceReminderHrs = settingsResponse.portalSettings.attributes.voiceReminderHrs.unboxToZero(),

            isModifierEnabled = settingsResponse.billingInsuranceSettings.attributes.isModifierEnabled().toBoolean(),
            isClientAllowedToConfirmAppt = settingsResponse.portalSettings.attributes.isClientAllowedToConfirmAppt()
                .toBoolean(),
            practiceName = settingsResponse.practiceSettings.attributes.name ?: "",
            isFeatureTermsJuneUpdate = settingsResponse.data.attributes.featureTermsJuneUpdate.toBoolean(),
            hasAcceptedCurrentTermsAndPolicies = settingsResponse.data.attributes.hasAcceptedCurrentTermsAndPolicies.toBoolean(),
            nextTermsAndPoliciesDueDate = settingsResponse.data.attributes.nextTermsAndPoliciesDueDate ?: "",
            isFeaturePaymentMethodsTtp = settingsResponse.data.attributes.featurePaymentMethodsTtp.toBoolean(),
            isFeatureProspectiveClient = settingsResponse.data.attributes.featureProspectiveClient.toBoolean(),
            isFeatureInPersonAppointmentRecording = settingsResponse.data.attributes.featureInPersonAppointmentRecording.toBoolean() ,
            isFeatureAiNoteTakerV2 = settingsResponse.data.attributes.featureAiNoteTakerV2.toBoolean()
        )

        // unreadMessagesCount is fed from unreadConversationsCount, not from a message count.
        // isMessagingEnabled comes from portalSettings and is separate from the practice-level
        // secure messaging flag.
        val userSettings = UserSettings(
            analyticsDistinctId = settingsResponse.data.attributes.analyticsDistinctId ?: "",
            affiliateCode = settingsResponse.data.meta.affiliateCode ?: "",
            firstName = settingsResponse.data.attributes.firstName ?: "",
            lastName = settingsResponse.data.attributes.lastName ?: "",
            email = settingsResponse.data.attributes.email ?: "",
            externalId = settingsResponse.data.id.toInt(),
            unreadRemindersCount = settingsResponse.data.meta.unreadRemindersCount.unboxToZero(),
            unreadMessagesCount = settingsResponse.data.meta.unreadConversationsCount.unboxToZero(),
            isUserPsy = settingsResponse.globalProfessionsSettings.attributes.supportsPsychotherapy.toBoolean(),
            isMessagingEnabled = settingsResponse.portalSettings.attributes.messagingWithClientsEnabled.toBoolean(),
            userImageUrl = settingsResponse.data.attributes.profileImage ?: ""
        )

        // Device-side preferences come only from mobileAppSettings.
        val appSettings = AppSettings(
            alertMinutes = settingsResponse.mobileAppSettings.attributes.alertMinutes.unboxToZero(),
            isHideCallerId = settingsResponse.mobileAppSettings.attributes.hideCallerId.toBoolean()
        )


        // Referral values come from practiceSettings.meta. Missing text fields become empty
        // strings.
        val referralBonusInfoSettings = ReferralBonusInfoSettings(
            referralAmount = settingsResponse.practiceSettings.meta.referralAmount.unboxToZero(),
            headerText = settingsResponse.practiceSettings.meta.referralHeaderText ?: "",
            bodyHtml = settingsResponse.practiceSettings.meta.referralBodyHtml ?: ""
        )

        return Setting(
            practiceSettings = practiceSettings,
            userSettings = userSettings,
            appSettings = appSettings,
            referralBonusInfoSettings = referralBonusInfoSettings
        )
    }
}
