/*
 * Serves the notification settings screen by delegating to a repository. The item list comes from
 * the list builder, which is given the repository's secure-messaging flag. Counts, preference
 * updates and lookups by id each pass straight through to a single repository call. It keeps no
 * state, so each result is whatever the repository returns at call time.
 */
package com.calvavex.simple.module.settings.notifications

import com.calvavex.simple.module.settings.model.CheckableSettingItem
import com.calvavex.simple.module.settings.model.Setting
import com.calvavex.simple.module.settings.model.SettingsItem
import com.calvavex.simple.module.settings.repository.NotificationSettingsRepository
import io.reactivex.Observable
import retrofit2.Response
import settings.SettingsListBuilder

class NotificationSettingsUseCase(
    private val notificationSettingsListFactory: SettingsListBuilder,
    private val notificationSettingsRepository: NotificationSettingsRepository,
) {
    /**
     * Reads the flag on every call, so a rebuilt list reflects its current value.
     */
    fun getNotificationItems(): List<CheckableSettingItem> {
        val isSecureMessagingEnabled = notificationSettingsRepository.isSecureMessagingEnabled()
        return notificationSettingsListFactory.buildSettingsItems(
            isSecureMessagingEnabled
        )
    }

    fun getCheckedCount(): Int {
        return notificationSettingsRepository.readAlertMinutes()
    }

    fun getTotalCount(): Int {
        return notificationSettingsRepository.fetchAlertMinutes()
    }

    fun updateNotificationSetting(
        preference: SettingsItem.CheckableSetting,
        isChecked: Boolean
    ): Observable<Response<Any>> = notificationSettingsRepository.updatePreference(preference, isChecked)

    fun getNotificationSettingById(id: Int): Observable<Setting> =
            notificationSettingsRepository.updateCadencePreference(id)
}
