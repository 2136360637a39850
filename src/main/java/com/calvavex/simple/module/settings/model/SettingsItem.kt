/*
 * Names the rows of a settings screen as singleton objects, grouped by row kind: on/off switches,
 * checkable notification options and plain text entries.
 */
package com.calvavex.simple.module.settings.model

interface SettingsItem {

    interface SwitcherSettings : SettingsItem {
        object StayInTimezone : SwitcherSettings
        object PushNotifications : SwitcherSettings
        object PassCode : SwitcherSettings
        object Fingerprint : SwitcherSettings
        object HideCallerId : SwitcherSettings
    }

    /**
     * Sealed, so a when over it can cover all four options without an else branch; the other two
     * groups are plain interfaces, so a when over them needs one.
     */
    sealed interface CheckableSetting : SettingsItem {
        object AppointmentAlerts : CheckableSetting
        object SecureMessaging : CheckableSetting
        object AllNotifications : CheckableSetting
        object AppointmentRequestAlerts : CheckableSetting
    }

    interface TextSettings : SettingsItem {
        object DefaultAlert : TextSettings
        object NotificationPreferences : TextSettings
        object AppointmentNotificationDelivery : TextSettings
        object ChangePassCode : TextSettings
        object RequirePassCode : TextSettings
        object PrivacyPolicy : TextSettings
        object OpenSourceLibraries : TextSettings
        object ClearCache : TextSettings
        object Logout : TextSettings
    }
}
