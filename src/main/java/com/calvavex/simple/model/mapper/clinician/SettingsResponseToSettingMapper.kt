/*
 * Flattens a SettingsResponse into one Setting made of four groups: practice, user, app and
 * referral-bonus settings. Each group draws on several sections of the response, so the practice
 * group alone reads from data, practiceSettings, portalSettings and billingInsuranceSettings.
 * String values that may be null are turned into empty strings with the elvis operator. Numeric
 * values pass through unboxToZero and flags through toBoolean. The four groups are built
 * independently of each other and combined only at the end.
 */
package com.calvavex.simple.model.mapper.clinician

import com.calvavex.simple.module.settings.model.AppSettings
import com.calvavex.simple.module.settings.model.PracticeSettings
import com.calvavex.simple.module.settings.model.ReferralBonusInfoSettings
import com.calvavex.simple.module.settings.model.Setting
import com.calvavex.simple.module.settings.model.UserSettings
import com.calvavex.simple.response.settings.SettingsResponse
import extensions.unboxToZero

class SettingsResponseToSettingMapper {

    fun map(settingsResponse: SettingsResponse): Setting {
        // The on/off reminder switches come from practiceSettings, but the matching reminder hour
        // counts come from portalSettings. effectiveTier passes through unboxToZero, and
        // secureMessagingEnabled is taken from the response's top-level isSecureMessagingEnabled
        // without any conversion.
        val practiceSettings = PracticeSettings(
            featureCoinsurance = settingsResponse.data.attributes.featureCoinsurance.toBoolean(),
            clientPortalEnabled = settingsResponse.practiceSettings.attributes.clientPortalEnabled.toBoolean(),
            secureMessagingEnabled = settingsResponse.isSecureMessagingEnabled,
            videoEnabled = settingsResponse.practiceSettings.attributes.telehealthEnabled.toBoolean(),
            isStripeEnabled = settingsResponse.practiceSettings.attributes.stripeEnabled.toBoolean(),
            timeZone = settingsResponse.practiceSettings.attributes.timeZone ?: "",
            effectiveTier = settingsResponse.practiceSettings.attributes.effectiveTier.unboxToZero(),
            enableRemindersPrompt = settingsResponse.practiceSettings.attributes.enableRemindersPrompt.toBoolean(),
            enableEmailReminders = settingsResponse.practiceSettings.attributes.enableEmailReminders.toBoolean(),
            enableSmsReminders = settingsResponse.practiceSettings.attributes.enableSmsReminders.toBoolean(),
            enableVoiceReminders = settingsResponse.practiceSettings.attributes.enableVoiceReminders.toBoolean(),

            emailReminderHrs = settingsResponse.portalSettings.attributes.emailReminderHrs.unboxToZero(),
            smsReminderHrs = settingsResponse.portalSettings.attributes.smsDocumentReminderHrs.unboxToZero(),
            voiceReminderHrs = settingsResponse.portalSettings.attributes.voiceReminderHrs.unboxToZero(),

            isModifierEnabled = settingsResponse.billingInsuranceSettings.attributes.isModifierEnabled.toBoolean(),
            isClientAllowedToConfirmAppt = settingsResponse.portalSettings.attributes.isClientAllowedToConfirmAppt
                .toBoolean(),
            practiceName = settingsResponse.practiceSettings.attributes.name ?: "",
            featureTermsJuneUpdate = settingsResponse.data.attributes.featureTermsJuneUpdate.toBoolean(),
            ownerHasAcceptedCurrentTermsAndPolicies = settingsResponse.data.attributes.hasAcceptedCurrentTermsAndPolicies.toBoolean(),
            nextTermsAndPoliciesDueDate = settingsResponse.data.attributes.nextTermsAndPoliciesDueDate ?: "",
            featurePaymentMethodsTtp = settingsResponse.data.attributes.featurePaymentMethodsTtp.toBoolean(),
            featureProspectiveClient = settingsResponse.data.attributes.featureProspectiveClient.toBoolean(),
            featureInPersonAppointmentRecordings = settingsResponse.data.attributes.featureInPersonAppointmentRecording.toBoolean() ,
            featureAiNoteTakerV2 = settingsResponse.data.attributes.featureAiNoteTakerV2.toBoolean()
        )

        // Analytics id, names, email and profile image become an empty string when they are null.
        // userId is data.id converted with toInt. The unread reminder and conversation counts come
        // from data.meta, and the psychotherapy flag comes from globalProfessionsSettings.
        val userSettings = UserSettings(
            distinctId = settingsResponse.data.attributes.analyticsDistinctId ?: "",
            affiliateCode = settingsResponse.data.meta.affiliateCode ?: "",
            firstName = settingsResponse.data.attributes.firstName ?: "",
            lastName = settingsResponse.data.attributes.lastName ?: "",
            email = settingsResponse.data.attributes.email ?: "",
            userId = settingsResponse.data.id.toInt(),
            unreadRemindersCount = settingsResponse.data.meta.unreadRemindersCount.unboxToZero(),
            unreadConversationsCount = settingsResponse.data.meta.unreadConversationsCount.unboxToZero(),
            supportsPsychotherapy = settingsResponse.globalProfessionsSettings.attributes.supportsPsychotherapy.toBoolean(),
            messagingWithClientsEnabled = settingsResponse.portalSettings.attributes.messagingWithClientsEnabled.toBoolean(),
            profileImage = settingsResponse.data.attributes.profileImage ?: ""
        )

        // Only the alert minutes and the caller-id flag are read here, both from
        // mobileAppSettings.
        val appSettings = AppSettings(
            alertMinutes = settingsResponse.mobileAppSettings.attributes.alertMinutes.unboxToZero(),
            hideCallerId = settingsResponse.mobileAppSettings.attributes.hideCallerId.toBoolean()
        )


        // The referral amount and both texts all come from practiceSettings.meta, and a missing
        // header or HTML body becomes an empty string.
        val referralBonusInfoSettings = ReferralBonusInfoSettings(
            bonusAmount = settingsResponse.practiceSettings.meta.referralAmount.unboxToZero(),
            headerText = settingsResponse.practiceSettings.meta.referralHeaderText ?: "",
            bodyTextHtml = settingsResponse.practiceSettings.meta.referralBodyHtml ?: ""
        )

        // The groups are passed by name, so reordering Setting's constructor parameters would not
        // change which group lands where.
        return Setting(
            practiceSettings = practiceSettings,
            userSettings = userSettings,
            appSettings = appSettings,
            referralBonusSettings = referralBonusInfoSettings
        )
    }
}
