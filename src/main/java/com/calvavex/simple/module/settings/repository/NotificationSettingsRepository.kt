/*
 * Reads notification-related values from stored preferences and sends notification and app-setting
 * changes to the server. A settings item becomes a changed copy of the stored push settings in
 * updatePreference. That copy goes to sendNotificationSettingsUpdate, which saves it locally only
 * after a successful response. updateCadencePreference sends changed app settings and then
 * switches to the stream from appSettingsRepository.getAppSettings().
 */
package com.calvavex.simple.module.settings.repository

import com.calvavex.simple.module.settings.model.NotificationUpdateRequest
import com.calvavex.simple.module.settings.model.PushSettings
import com.calvavex.simple.module.settings.model.SettingsItem
import com.calvavex.simple.network.AppSettingsRepository
import com.calvavex.simple.network.api.mobile.MobileApiManager
import preferences.PreferenceRepository

class NotificationSettingsRepository constructor(
    private val preferenceRepository: PreferenceRepository,
    private val apiManager: MobileApiManager,
    private val appSettingsRepository: AppSettingsRepository,
) {

    fun readAlertMinutes() = preferenceRepository.getSetting().appSettings.alertMinutes

    /**
     * Returns the same stored value as readAlertMinutes. Neither method makes a network call.
     */
    fun fetchAlertMinutes(): Int {
        val appSettings = preferenceRepository.getSetting().appSettings
        return appSettings.alertMinutes
    }

    fun isSecureMessagingEnabled(): Boolean {
        val practiceSettings = preferenceRepository.getSetting().practiceSettings
        return practiceSettings.secureMessagingEnabled
    }

    /**
     * The request is keyed by the stored push registration value. The returned stream is passed on
     * to the caller unchanged.
     */
    fun sendNotificationSettingsUpdate(pushSettings: PushSettings) =
        apiManager.updatePushToken(preferenceRepository.getPushRegistrationValue(), NotificationUpdateRequest(pushSettings))
        .doOnNext { response ->
            if (response.isSuccessful) {
                // The local copy changes only after a successful response, so a rejected update
                // leaves the stored push settings as they were.
                preferenceRepository.setPushSettings(pushSettings)
            }
        }

    /**
     * Each branch starts from the current stored push settings and changes only its own flags.
     * AllNotifications with checked = false sets the message, alert and appointment-request flags
     * to false. Flags that no branch touches keep their stored values.
     */
    fun updatePreference(preference: SettingsItem.CheckableSetting, checked: Boolean) =
        when (preference) {
            is SettingsItem.CheckableSetting.AppointmentAlerts -> {
                preferenceRepository.getPushSettings()
                    .copy(
                        notificationAlertsEnabled = checked
                    )
            }
            is SettingsItem.CheckableSetting.SecureMessaging -> {
                preferenceRepository.getPushSettings()
                    .copy(
                        notificationMessagesEnabled = checked
                    )
            }
            is SettingsItem.CheckableSetting.AppointmentRequestAlerts -> {
                preferenceRepository.getPushSettings()
                    .copy(
                        notificationAppointmentRequestEnabled = checked
                    )
            }
            is SettingsItem.CheckableSetting.AllNotifications -> {
                preferenceRepository.getPushSettings()
                    .copy(
                        notificationMessagesEnabled = checked,
                        notificationAlertsEnabled = checked,
                        notificationAppointmentRequestEnabled = checked
                    )
            }
        }.let {
            // Nothing is written locally here. Saving happens only in
            // sendNotificationSettingsUpdate, after a successful response.
            sendNotificationSettingsUpdate(it)
        }

    /**
     * The changed app settings are not saved locally by this method. The value emitted by the
     * update call is dropped, and the caller receives whatever getAppSettings() emits instead.
     */
    fun updateCadencePreference(alertMinutes: Int) = preferenceRepository.getSetting()
        .appSettings.copy(alertMinutes = alertMinutes)
        .let { appSettings ->
            apiManager.updateAppSettings(appSettings)
        }
        .flatMap {
            appSettingsRepository.getAppSettings()
        }
}
