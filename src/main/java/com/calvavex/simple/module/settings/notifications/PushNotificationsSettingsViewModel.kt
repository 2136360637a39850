/*
 * Holds the notification switches as screen data and keeps them in step with the server through
 * the use case. Each change is sent first. On a successful response the event is tracked and the
 * current list is patched in place, while an unsuccessful response or an error reloads the list.
 * Turning off the all-notifications switch, or the last enabled item, sends nothing and opens a
 * confirmation screen, which ends in confirmDisableAllNotifications or
 * onCancelNotificationDisabling. buildNotificationsItemList must run first, since the other
 * methods only map over existing screen data.
 */
package com.calvavex.simple.module.settings.notifications

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.settings.model.CheckableSettingItem
import com.calvavex.simple.module.settings.model.SettingsItem.CheckableSetting
import com.calvavex.simple.module.settings.model.SettingsItem.CheckableSetting.AllNotifications
import com.calvavex.simple.util.analytic.AnalyticManager
import events.NotificationSettingChangedEvent
import org.kodein.di.DI
import org.kodein.di.instance

class PushNotificationsSettingsViewModel(
    kodein: DI
): BaseViewModel<List<CheckableSettingItem>>(kodein) {

    private val notificationSettingsUseCase: NotificationSettingsUseCase by kodein.instance()
    private val analyticManager: AnalyticManager by kodein.instance()

    /**
     * Set only when unchecking the last enabled item is deferred, and cleared on cancel. When
     * null, the cancel patch matches no row.
     */
    private var lastChangedNotificationType: CheckableSetting? = null

    private fun trackAnalyticsEvent(notificationPreference: CheckableSetting, isChecked: Boolean) {
        analyticManager.track(NotificationSettingChangedEvent(
            isChecked,
            notificationSettingsUseCase.getTotalCount(),
            notificationPreference)
        )
    }

    fun buildNotificationsItemList() {
        updateScreenData(notificationSettingsUseCase.getNotificationItems())
    }

    /**
     * Re-checks the remembered row and clears it, so a later cancel cannot restore it twice.
     */
    fun onCancelNotificationDisabling() {
        updateNotificationSettingsScreenData(true, lastChangedNotificationType)
        lastChangedNotificationType = null
    }

    fun confirmDisableAllNotifications() {
            val settingType = AllNotifications
            addDisposable(notificationSettingsUseCase
                .updateNotificationSetting(settingType, false)
                .subscribe({
                    // Reloading from the use case puts back the persisted switch states and skips
                    // analytics.
                    if (!it.isSuccessful) return@subscribe buildNotificationsItemList()
                    trackAnalyticsEvent(settingType, false)
                    updateNotificationSettingsScreenData(false, settingType)
                }, { buildNotificationsItemList() }))
    }

    /**
     * Enabling is sent at once, while disabling only asks for confirmation.
     */
    fun onAllNotificationsSwitcherStateChanged(isChecked: Boolean) {
        if (isChecked) {
            val settingType = AllNotifications
            addDisposable(notificationSettingsUseCase
                .updateNotificationSetting(settingType, isChecked)
                .subscribe({
                    if (!it.isSuccessful) return@subscribe buildNotificationsItemList()
                    trackAnalyticsEvent(settingType, true)
                    updateNotificationSettingsScreenData(true, settingType)
                }, { buildNotificationsItemList() }))
        } else {
            navigateTo(NotificationsScreenAction.INSTANCE)
        }
    }

    fun onSettingChecked(notificationSetting: CheckableSetting, isChecked: Boolean) {
        // True when every other row is unchecked. For example, unchecking A with rows A on and B
        // off leaves [B] with none checked. It is null without screen data, so the deferred path
        // is skipped.
        val lastCheckedNotification =
            screenState.value?.data?.filter {it.itemId != notificationSetting }?.none { it.isChecked }

        // No other setting stays enabled: remember this one so a cancel can restore it
        if (!isChecked && lastCheckedNotification == true) {
            // The row shows as off while the confirmation is pending.
            updateNotificationSettingsScreenData(false, notificationSetting)
            lastChangedNotificationType = notificationSetting
            navigateTo(NotificationsScreenAction.INSTANCE)
            return
        }
        addDisposable(notificationSettingsUseCase.updateNotificationSetting(notificationSetting, isChecked)
            .subscribe({
                if (!it.isSuccessful) return@subscribe buildNotificationsItemList()
                trackAnalyticsEvent(notificationSetting, isChecked)
                updateNotificationSettingsScreenData(isChecked, notificationSetting)
            }, { buildNotificationsItemList() }))
    }

    private fun updateNotificationSettingsScreenData(isChecked: Boolean, settingsType: CheckableSetting?) {
        updateScreenData(
            screenState.value?.data?.map {
                // AllNotifications matches every row, so it sets all switches to the same state,
                // while any other setting patches only its own row.
                if (settingsType == it.itemId || settingsType == AllNotifications) {
                    return@map it.copy(isChecked = isChecked)
                } else return@map it
            }
        )
    }
}
