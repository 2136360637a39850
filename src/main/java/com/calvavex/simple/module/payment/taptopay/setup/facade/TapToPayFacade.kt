/*
 * Decides how tap-to-pay setup proceeds from the location-permission state and the practice
 * settings. It hands work to TapToPaySetupManager or to the permission helper, and reports
 * outcomes to FacadeView. Status values leave only through reportStatus, which ends setup with
 * finishSetup.
 */
package com.calvavex.simple.module.payment.taptopay.setup.facade

import app.settings.AppSettings2
import com.calvavex.simple.module.payment.taptopay.setup.setupmanager.TapToPaySetupManager
import com.calvavex.simple.module.settings.model.PracticeSettings
import app.payment.taptopay.TapToPayPermissionHelper

class TapToPayFacade(
    val facadeListener: FacadeView,
    val setupManager: TapToPaySetupManager,
    val tapToPayPermissionsHelper: TapToPayPermissionHelper,
    val preferences: AppSettings2,
) {

    fun startSetup() {
        setupManager.stopReaders()
    }

    fun reportStatus(tapToPayStatus: Status) {
        facadeListener.finishSetup(tapToPayStatus)
    }

    /**
     * Passes the flag straight to setupManager.initTerminal and does not touch any HUD here.
     */
    fun setLoading(loading: Boolean) {
        setupManager.initTerminal(loading)
    }

    fun refreshSetup(loading: Boolean) {
        var hasLocationPermission = tapToPayPermissionsHelper.hasLocationPermission()
        val practiceSettings: PracticeSettings = preferences.setting.practiceSettings
        // When loading is false, the feature flags are not checked. Examples: loading=true with
        // Stripe or the TTP flag off gives NOT_AVAILABLE. loading=true with both flags on and no
        // permission gives NOT_SETTLED. loading=false without permission shows the permission
        // dialog.
        if ((practiceSettings.isStripeEnabled && practiceSettings.featurePaymentMethodsTtp) || !loading) {
            if (hasLocationPermission) {
                setupManager.initTerminal(loading)
            } else if (!hasLocationPermission && loading) {
                reportStatus(Status.NOT_SETTLED)
            } else {
                tapToPayPermissionsHelper.showDialog()
            }
        } else {
            reportStatus(Status.NOT_AVAILABLE)
        }
    }

    fun handlePermissionResults(results: Map<String, Boolean>) {
        tapToPayPermissionsHelper.handlePermissionResults(results)
    }

    enum class Status {
        READY,
        NOT_SETTLED,
        NOT_AVAILABLE,
    }
}
