/*
 * Connects the settings screen to storage, the passcode lock, the network API and analytics.
 * Server-side app settings follow one path: a copy of the stored settings with one field changed
 * is sent, then the repository's settings are read back. Push settings are saved to preferences
 * only after the server accepts them. Lock, biometric, timezone, logout and cache actions call
 * their controllers directly and record an analytics event. buildSettingsItems reads the same
 * preferences to decide which rows the screen shows.
 */
package com.calvavex.simple.module.settings

import analytic.AnalyticsEvent
import biometrics.BiometricsChecker
import com.calvavex.simple.R
import com.calvavex.simple.model.User
import com.calvavex.simple.module.lockscreen.PasscodeLockController
import com.calvavex.simple.module.settings.model.AppSettings
import com.calvavex.simple.module.settings.model.NotificationUpdateRequest
import com.calvavex.simple.module.settings.model.PushSettings
import com.calvavex.simple.module.settings.model.Setting
import com.calvavex.simple.module.settings.view.adapter.SettingsHeaderAdapter
import com.calvavex.simple.network.AppSettingsRepository
import com.calvavex.simple.network.SyncUseCase
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.datetime.TimezoneDifferenceManager
import com.calvavex.simple.util.stringprovider.StringResources
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem
import events.AutomaticTimezoneChangedEvent
import events.FingerprintAlertChangedEvent
import events.LockScreenEvent
import events.LogOutEvent
import org.kodein.di.DI
import org.kodein.di.instance
import preferences.PreferenceRepository
import io.reactivex.Observable
import retrofit2.Response
import settings.SettingsItemFactory

/**
 * Dependencies are Kodein delegated properties, resolved from the container the first time each
 * one is read.
 */
class SettingsUseCase(kodein: DI) {

    private val analyticManager: AnalyticsManager by kodein.instance()

    private val biometricsChecker: BiometricsChecker by kodein.instance()

    private val lockScreenManager: PasscodeLockController by kodein.instance()

    private val preferenceRepository: PreferenceRepository by kodein.instance()

    private val timeZoneDifManager: TimezoneDifferenceManager by kodein.instance()

    private val appSettingsRepository: AppSettingsRepository by kodein.instance()

    private val mobileApiManager: MobileApiManager by kodein.instance()

    private val user: com.calvavex.simple.model.User by kodein.instance()

    private val syncUseCase: SyncUseCase by kodein.instance()

    val stringProvider: StringResources by kodein.instance()

    val itemFactory: SettingsItemFactory by kodein.instance()


    fun updateSettings(appSettings: AppSettings): Observable<Setting> {
        return saveSettingRequest(appSettings)
    }

    /**
     * flatMap turns each response from updateAppSettings into the repository's settings, so
     * subscribers get the stored state and not the response body.
     */
    private fun saveSettingRequest(appSettings: AppSettings): Observable<Setting> {
        return mobileApiManager
                .updateAppSettings(appSettings)
                .flatMap {
                    appSettingsRepository.getAppSettings()
                }
    }

    fun setFingerprintEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            lockScreenManager.startSetPin()
        } else {
            lockScreenManager.startRemovePin()
        }
        analyticManager.track(LockScreenEvent.FingerprintEnabledEvent(isEnabled = isEnabled))
    }

    /**
     * Index 0 of the titles stands for an interval of 0; any other stored value shows the second
     * title. For example, 0 selects titles[0] and 5 selects titles[1]. Each item's id is its
     * position and its item is the matching entry in require_values, so that array must be at
     * least as long as the titles array.
     */
    val requireOptions: Pair<String, List<BottomSheetItem>> get() {
        val currentOption = preferenceRepository.passCodeRequireInterval
        val titles = stringProvider.getStringArray2(R.array.require_entries)
        val current = if (currentOption == 0) {
            titles[0]
        } else {
            titles[1]
        }
        val ids = stringProvider.getStringArray2(R.array.require_values)
        val items = titles.mapIndexed {
            index, s ->
            BottomSheetItem(id = index, text = s, item = ids[index])
        }.toList()
        return Pair(current, items)
    }

    /**
     * cancelAction is passed to the controller as its callback and is not run here. The analytics
     * event is tracked at once, whatever the later outcome.
     */
    fun fingerprintAlertChanged(isEnabled: Boolean, cancelAction: () -> Unit) {
        if (isEnabled) {
            lockScreenManager.enableBiometricAuth {
                cancelAction()
            }
        } else {
            lockScreenManager.disableBiometric()
        }
        analyticManager.track(FingerprintAlertChangedEvent(isEnabled = isEnabled))
    }

    fun setBiometricsFlag(isEnabled: Boolean): Observable<Setting> {
        // Starts from the stored settings so that only hideCallerId changes and every other field is
        // sent unchanged.
        val currentAppSettings = preferenceRepository.setting.appSettings.copy(hideCallerId = isEnabled)
        return updateSettings(currentAppSettings)
    }

    /**
     * The three positional copy arguments all get the same flag, so one switch turns every push
     * category on or off.
     */
    fun setAllPushSettings(isPushEnable: Boolean): Observable<Response<Any>> {
        return sendNotificationSettingsUpdate(preferenceRepository.pushSettings.copy(isPushEnable, isPushEnable, isPushEnable))
    }

    /**
     * Preferences are written in doOnNext only when the response is a successful HTTP status. A
     * failed status or an error leaves the stored push settings unchanged.
     */
    private fun sendNotificationSettingsUpdate(pushSettings: PushSettings): Observable<Response<Any>> {
        return mobileApiManager.updatePushToken(preferenceRepository.pushRegistrationValue, NotificationUpdateRequest(pushSettings))
                .doOnNext {
                    if (it.isSuccessful) {
                        preferenceRepository.setPushSettings(pushSettings)
                    }
                }
    }

    fun isAnyPushEnabled(): Boolean {
        return preferenceRepository.pushSettings.isAnythingEnabled()
    }

    /**
     * A value of 0 is tracked as "immediately", the same 0 that requireOptions maps to its first
     * title.
     */
    fun setLockTimeout(value: Int) {
        preferenceRepository.setPassCodeRequireInterval(value)
        analyticManager.track(LockScreenEvent.LockTimeoutChangedEvent(isImmediately = value == 0))
    }

    fun logOut() {
        analyticManager.track(LogOutEvent)
        user.logOut()
    }

    /**
     * The preference is stored before applyTimeZone runs, so anything it reads from preferences
     * sees the new value.
     */
    fun setAutomaticTimezone(value: Boolean) {
        preferenceRepository.setStayInPracticeTimezone(value)
        timeZoneDifManager.applyTimeZone()
        analyticManager.track(AutomaticTimezoneChangedEvent(isTurnedOn = value))
    }

    fun disableFingerprint() {
        lockScreenManager.startChangePin()
        analyticManager.track(LockScreenEvent.DisableFingerprintEvent)
    }

    /**
     * Tracking and user.clearCache run as soon as this is called. synchronize(true) runs only when
     * the returned Observable is subscribed, because it is called inside flatMap.
     */
    fun clearCache(): Observable<Any> {
        analyticManager.track(AnalyticsEvent.ClearCacheEvent)
        user.clearCache()
        // Re-sync with a full index once the local cache is gone
        return Observable.just(Unit).flatMap {
            syncUseCase.synchronize(true)
        }
    }

    /**
     * item.toInt() runs before any Observable exists, so a non-numeric string throws here instead
     * of reaching onError.
     */
    fun setParsedSetting(item: String): Observable<Setting> {
        return updateSettings(preferenceRepository.setting.appSettings.copy(alertMinutes = item.toInt()))
    }

    /**
     * Rows are added in a fixed order. With no biometrics, no passcode and all push off, six rows
     * remain: use passcode, push, hide caller id, timezone, open source and privacy policy. With
     * all of them on, there are eleven rows.
     */
    fun buildSettingsItems(): List<SettingsHeaderAdapter.HeaderItem> {
        val settingsItems = mutableListOf<SettingsHeaderAdapter.HeaderItem>()
        if (biometricsChecker.isAvailable()) {
            settingsItems.add(itemFactory.getBiometricItem())
        }
        settingsItems.add(itemFactory.getUsePasscodeItem())
        // The passcode check goes through the lock controller's repository, while the push check
        // below uses this class's own repository.
        if (lockScreenManager.preferenceRepository.isPassCodeEnabled()) {
            settingsItems.add(itemFactory.getChangePasscodeItem())
            settingsItems.add(itemFactory.getRequirePasscodeItem())
        }
        settingsItems.add(itemFactory.getPushNotificationItem())

        if (preferenceRepository.pushSettings.isAnythingEnabled()) {
            settingsItems.add(itemFactory.getNotificationPreferencesItem())
            settingsItems.add(itemFactory.getAppointmentDeliveryItem())
        }
        settingsItems.add(itemFactory.getHideCallerIdItem())
        settingsItems.add(itemFactory.getTimezoneItem())
        settingsItems.add(itemFactory.getOpenSourceItem())
        settingsItems.add(itemFactory.getPrivacyPolicyItem())
        return settingsItems
    }

    /**
     * Passes the activity result to the lock controller, which handles the flow started by
     * startSetPin, startRemovePin or startChangePin.
     */
    fun setLockScreenInterval(requestCode: Int, resultCode: Int) {
        lockScreenManager.handleActivityResult(requestCode, resultCode)
    }
}
