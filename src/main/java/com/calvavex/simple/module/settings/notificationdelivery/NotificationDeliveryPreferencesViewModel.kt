/*
 * Supplies the notification delivery screen with the current cadence value and saves a new one.
 * The value is pushed through updateScreenData at construction and again after each successful
 * save. Saving shows a loading message and subscribes through subscribeIoObserveMain.
 */
package com.calvavex.simple.module.settings.notificationdelivery

import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import com.calvavex.simple.module.settings.notifications.NotificationSettingsUseCase
import com.calvavex.simple.util.stringprovider.StringProvider
import app.jsonapi.subscribeIoObserveMain
import org.kodein.di.DI
import org.kodein.di.instance

class NotificationDeliveryPreferencesViewModel(kodein: DI) : BaseViewModel<Int>(kodein) {

  private val notificationSettingsUseCase: NotificationSettingsUseCase by kodein.instance()
  private val stringProvider: StringProvider by kodein.instance()

  init {
    updateScreenData(notificationSettingsUseCase.getCheckedCount())
  }

  fun updateNotificationCadence(selectedPreference: Int) {
    showLoading(stringProvider.formatStrings(R.string.saving), false)
    notificationSettingsUseCase.getNotificationSettingById(selectedPreference)
      .doOnTerminate { dismissLoading() }
      .subscribeIoObserveMain()
      .subscribe(ViewModelGenericSubscriber(this,
        { updateScreenData(notificationSettingsUseCase.getCheckedCount()) },
        { apiError.getErrorMessage(it) }))
  }
}
