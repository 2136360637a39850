/*
 * Builds the individual rows of the settings screens. Each row pairs a SettingsItem id with
 * localized text from StringResources and, for switch and checkable rows, state read from
 * AppSettings2 at call time. Nothing is cached, so a caller must build an item again to show
 * changed preferences.
 */
package settings

import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.module.settings.model.CheckableSettingItem
import com.calvavex.simple.module.settings.model.SettingsItem
import com.calvavex.simple.module.settings.view.adapter.SwitcherSetting
import com.calvavex.simple.module.settings.view.adapter.TextSetting
import com.calvavex.simple.util.stringprovider.StringResources

class SettingsItemFactory(val stringProvider: StringResources, val preferenceRepository: AppSettings2) {

    /**
     * The delivery row is created with an empty value, while the passcode, open-source and privacy
     * rows leave value unset.
     */
    fun getAppointmentDeliveryItem() = TextSetting(
            headerTitle = stringProvider.formatStrings(R.string.setting_category_push_notifications),
            itemId = SettingsItem.TextSettings.AppointmentNotificationDelivery,
            name = stringProvider.formatStrings(R.string.setting_appointment_notification_delivery),
            value = ""
    )

    fun getChangePasscodeItem() = TextSetting(
            headerTitle = stringProvider.formatStrings(R.string.setting_category_sign_in),
            itemId = SettingsItem.TextSettings.ChangePassCode,
            name = stringProvider.formatStrings(R.string.setting_change_passcode)
    )

    /**
     * isChecked copies the stored fingerprint flag as it is at build time; this factory only reads
     * that flag and never writes it.
     */
    fun getBiometricItem() = SwitcherSetting(
            headerTitle = stringProvider.formatStrings(R.string.setting_category_sign_in),
            itemId = SettingsItem.SwitcherSettings.Fingerprint,
            name = stringProvider.formatStrings(R.string.setting_biometric),
            isChecked = preferenceRepository.isFingerprintEnabled()
    )

    fun getHideCallerIdItem() = SwitcherSetting(
            headerTitle = stringProvider.formatStrings(R.string.setting_category_system),
            itemId = SettingsItem.SwitcherSettings.HideCallerId,
            name = stringProvider.formatStrings(R.string.setting_hide_caller_id),
            isChecked = preferenceRepository.getSetting().appSettings.hideCallerId
    )

    /**
     * Each of the three checkable push rows is bound to one pushSettings flag, and
     * getNotificationSubtitle counts those same three flags.
     */
    fun getAppointmentRequestsItem() = CheckableSettingItem(
            name = stringProvider.formatStrings(R.string.setting_push_new_appointment_requests),
            isChecked = preferenceRepository.getPushSettings().notificationAppointmentRequestEnabled,
            itemId = SettingsItem.CheckableSetting.AppointmentRequestAlerts
    )

    fun getSecureMessagesItem() = CheckableSettingItem(
            name = stringProvider.formatStrings(R.string.setting_push_new_secure_messages),
            isChecked = preferenceRepository.getPushSettings().notificationMessagesEnabled,
            itemId = SettingsItem.CheckableSetting.SecureMessaging
    )

    fun getNotificationPreferencesItem(): TextSetting {
        return TextSetting(
                headerTitle = stringProvider.formatStrings(R.string.setting_category_push_notifications),
                itemId = SettingsItem.TextSettings.NotificationPreferences,
                name = stringProvider.formatStrings(R.string.settings_notification_preferences),
                value = getNotificationSubtitle()
        )
    }

    /**
     * Counts how many of the three push flags are on, then picks a label. Example: alerts and
     * messages on and requests off give a count of 2, which yields the n-items subtitle formatted
     * with 2 unless isEverythingEnabled is true.
     */
    fun getNotificationSubtitle(): String {
        val pushSettings = preferenceRepository.getPushSettings()
        val settingsEnabledCount = listOf(
                pushSettings.notificationAlertsEnabled,
                pushSettings.notificationMessagesEnabled,
                pushSettings.notificationAppointmentRequestEnabled)
                .count { it }

        return when {
            // This check comes before the count, so the all-active label wins whenever
            // isEverythingEnabled holds; push settings are fetched a second time here.
            preferenceRepository.getPushSettings().isEverythingEnabled() -> {
                stringProvider.formatStrings(R.string.notifications_all_active_sublabel)
            }
            settingsEnabledCount > 0 -> {
                stringProvider.formatSingleArg(R.string.notifications_n_items_enabled_subtitle,
                        settingsEnabledCount)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * The master switch shows as checked when isAnythingEnabled holds, so it can be on while the
     * subtitle reports only some of the items.
     */
    fun getPushNotificationItem() = SwitcherSetting(
            headerTitle = stringProvider.formatStrings(R.string.setting_category_push_notifications),
            itemId = SettingsItem.SwitcherSettings.PushNotifications,
            name = stringProvider.formatStrings(R.string.setting_push_notification),
            isChecked = preferenceRepository.getPushSettings().isAnythingEnabled()
    )

    fun getOpenSourceItem() = TextSetting(
            headerTitle = "",
            itemId = SettingsItem.TextSettings.OpenSourceLibraries,
            name = stringProvider.formatStrings(R.string.setting_opensource)
    )

    fun getUsePasscodeItem() = SwitcherSetting(
            headerTitle = stringProvider.formatStrings(R.string.setting_category_sign_in),
            itemId = SettingsItem.SwitcherSettings.PassCode,
            name = stringProvider.formatStrings(R.string.setting_use_passcode),
            isChecked = preferenceRepository.isPassCodeEnabled())

    fun getPrivacyPolicyItem() = TextSetting(
            headerTitle = "",
            itemId = SettingsItem.TextSettings.PrivacyPolicy,
            name = stringProvider.formatStrings(R.string.login_privacy_policy)
    )

    fun getRequirePasscodeItem(): TextSetting {
        val value = preferenceRepository.getPassCodeRequireInterval()
        val titles = stringProvider.getStringArray2(R.array.require_entries)

        // An interval of 0 picks the first require_entries title and any other value, negative
        // values included, picks the second; the array needs at least two entries, or the indexing
        // throws.
        val settingName = if (value == 0) titles[0] else titles[1]
        return TextSetting(
                headerTitle = stringProvider.formatStrings(R.string.setting_category_sign_in),
                itemId = SettingsItem.TextSettings.RequirePassCode,
                name = stringProvider.formatStrings(R.string.setting_require),
                value = settingName
        )

    }


    /**
     * Besides its checked state, this row carries the practice time zone from the settings as its
     * value.
     */
    fun getTimezoneItem() = SwitcherSetting(
            headerTitle = stringProvider.formatStrings(R.string.setting_category_system),
            itemId = SettingsItem.SwitcherSettings.StayInTimezone,
            name = stringProvider.formatStrings(R.string.stay_in_practice_time_zone),
            value = preferenceRepository.getSetting().practiceSettings.timeZone,
            isChecked = preferenceRepository.isStayInPracticeTimezone()
    )

    /**
     * Bound to notificationAlertsEnabled, the same flag that getNotificationSubtitle counts first.
     */
    fun getUpcomingAppointmentsItem() = CheckableSettingItem(
            name = stringProvider.formatStrings(R.string.setting_push_upcoming_appointments),
            isChecked = preferenceRepository.getPushSettings().notificationAlertsEnabled,
            itemId = SettingsItem.CheckableSetting.AppointmentAlerts
    )
}
