/*
 * Turns user actions on the settings screen into use-case calls, navigation targets and a rebuilt
 * list of header items published through screenState. A when block dispatches each switch or
 * text-row tap to a helper. Some helpers save a value directly and then call updateSettingsList.
 * Others pass an Rx Observable to onSettingsChanged, which shows a saving indicator and rebuilds
 * the list once the save succeeds. updateSettingsList also turns off every push setting when the
 * notification permission is denied but some push setting is still on.
 */
package com.calvavex.simple.module.settings

import analyticevents.PushNotificationEvent
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import com.calvavex.simple.module.settings.model.SettingsItem
import com.calvavex.simple.module.settings.permissions.PermissionChecker
import com.calvavex.simple.module.settings.view.adapter.SettingsHeaderAdapter
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem
import com.calvavex.simple.util.stringprovider.StringProvider
import io.reactivex.Observable
import org.kodein.di.DI
import org.kodein.di.instance
import app.jsonapi.subscribeIoObserveMain

class SettingsViewModel(kodein: DI) : BaseViewModel<List<SettingsHeaderAdapter.HeaderItem>>(kodein = kodein) {

    private val settingsUseCase = SettingsUseCase(kodein)
    private val stringProvider: StringProvider by kodein.instance()
    private val settingsPermissionsHelper: PermissionChecker by kodein.instance()
    private val analyticManager: AnalyticManager by kodein.instance()

    init {
        // Seeds a non-null state with an empty list so that the copy call in updateSettingsList
        // has a value to work on; with a null value the safe call would skip the update and no
        // items would be published.
        screenState.value = ScreenState(emptyList(), null, null)
    }

    private fun clearCache() {
        // The loading indicator is dismissed in doOnTerminate, so it closes after both success and
        // error.
        showLoading(stringProvider.formatStrings(R.string.progress_hud_sync))
        settingsUseCase
                .clearCache()
                .subscribeIoObserveMain()
                .doOnTerminate { dismissLoading() }
                .subscribe(
                        ViewModelGenericSubscriber(
                                this,
                                { },
                                { apiError.getErrorMessage(it) }
                        )
                )
    }

    private fun onPushNotificationSwitchChanged(isChecked: Boolean) {
        // Only turning the switch on while the permission is denied leads to the permission
        // screen; turning it off, or turning it on with permission granted, saves right away.
        if (settingsPermissionsHelper.isPostNotificationsDenied() && isChecked) {
            navigateTo(NavigationTarget.PushNotificationsPermission)
        } else {
            pushNotificationsEnabledChanged(isChecked)
        }
    }

    /**
     * Shared path for asynchronous saves: the list is rebuilt only in the success handler, so a
     * failed save leaves the shown items as they were and passes the error to apiError.
     */
    private fun onSettingsChanged(observable: Observable<*>) {
        showLoading(stringProvider.formatStrings(R.string.saving))
        observable.doOnTerminate { dismissLoading() }.subscribe(
                ViewModelGenericSubscriber(this, {
                    updateSettingsList()
                }, { apiError.getErrorMessage(it) })
        )
    }

    private fun passCodeItemChanged(isChecked: Boolean) {
        settingsUseCase.setFingerprintEnabled(isChecked)
        updateSettingsList()
    }

    private fun showDefaultAlert() {
        navigateTo(NavigationTarget.AppointmentNotificationDeliveryDialog)
    }

    private fun showRequiredPassCode() {
        // requireOptions is a pair: its first element becomes the dialog's selected item and its
        // second becomes the list of choices.
        with(settingsUseCase.requireOptions) {
            navigateTo(NavigationTarget.RequiredPassCodeDialog(first, second))
        }
    }

    private fun stayInTimeZoneChanged(isChecked: Boolean) {
        // The value is saved first, and the warning is shown only when the switch is turned off.
        settingsUseCase.setAutomaticTimezone(isChecked)

        if (!isChecked) {
            navigateTo(NavigationTarget.StayInTimezoneWarning)
        }
    }

    fun onDefaultAlertPicked(item: String) {
        onSettingsChanged(settingsUseCase.setParsedSetting(item))
    }

    fun onHandleResult(requestCode: Int, resultCode: Int) {
        settingsUseCase.setLockScreenInterval(requestCode, resultCode)
        updateSettingsList()
    }

    fun onSwitcherSettingsChanged(settings: SettingsItem.SwitcherSettings, isChecked: Boolean) {
        when (settings) {
            SettingsItem.SwitcherSettings.Fingerprint -> {
                // The list is rebuilt inside the callback handed to the use case rather than right
                // after the call returns.
                settingsUseCase.fingerprintAlertChanged(isChecked) {
                    updateSettingsList()
                }
            }
            SettingsItem.SwitcherSettings.PassCode -> passCodeItemChanged(isChecked)
            SettingsItem.SwitcherSettings.HideCallerId -> onSettingsChanged(settingsUseCase.setBiometricsFlag(isChecked))
            SettingsItem.SwitcherSettings.StayInTimezone -> stayInTimeZoneChanged(isChecked)
            SettingsItem.SwitcherSettings.PushNotifications -> onPushNotificationSwitchChanged(isChecked)
        }
    }

    fun onTextSettingsClicked(settings: SettingsItem.TextSettings) {
        when (settings) {
            SettingsItem.TextSettings.ChangePassCode -> {
                settingsUseCase.disableFingerprint()
            }
            SettingsItem.TextSettings.RequirePassCode -> showRequiredPassCode()
            SettingsItem.TextSettings.DefaultAlert -> showDefaultAlert()
            SettingsItem.TextSettings.OpenSourceLibraries -> navigateTo(NavigationTarget.OpenSourceLibraries)
            SettingsItem.TextSettings.PrivacyPolicy -> navigateTo(NavigationTarget.PrivacyPolicy)
            SettingsItem.TextSettings.ClearCache -> clearCache()
            SettingsItem.TextSettings.Logout -> settingsUseCase.logOut()
            SettingsItem.TextSettings.AppointmentNotificationDelivery -> {
                navigateTo(NavigationTarget.AppointmentNotificationDeliveryDialog)
            }
            SettingsItem.TextSettings.NotificationPreferences -> {
                navigateTo(NavigationTarget.NotificationPreferences)
            }
        }
    }

    fun pushNotificationsEnabledChanged(isChecked: Boolean) {
        // The event is tracked before the save starts, so it is recorded whether or not the save
        // succeeds.
        analyticManager.track(PushNotificationEvent(isChecked))
        onSettingsChanged(settingsUseCase.setAllPushSettings(isChecked))
    }

    fun savePassCodeInterval(interval: Int) {
        settingsUseCase.setLockTimeout(interval)
        updateSettingsList()
    }

    /**
    This function check if push notifications are denied and when they are, force disable all pushes settings.
    **/
    fun updateSettingsList() {
        // Both checks must hold. For example, if the permission is denied but every push setting
        // is already off, no save runs and only the list is rebuilt. When the save does run, its
        // success handler calls this method again, so the list is rebuilt a second time.
        if (settingsPermissionsHelper.isPostNotificationsDenied() && settingsUseCase.isAnyPushEnabled()) {
            onSettingsChanged(settingsUseCase.setAllPushSettings(false))
        }

        // copy keeps the other ScreenState fields and replaces only data with freshly built items.
        screenState.value = screenState.value?.copy(data = settingsUseCase.buildSettingsItems())
    }

    sealed class NavigationTarget : Destination {
        object AppointmentNotificationDeliveryDialog : NavigationTarget()
        object OpenSourceLibraries : NavigationTarget()
        object PrivacyPolicy : NavigationTarget()
        object StayInTimezoneWarning : NavigationTarget()
        object PushNotificationsPermission : NavigationTarget()
        object NotificationPreferences : NavigationTarget()

        /**
         * This is the only destination that carries data: the current choice and the options for
         * the bottom sheet.
         */
        data class RequiredPassCodeDialog(val selectedItem: String, val items: List<BottomSheetItem>) : NavigationTarget()
    }
}
