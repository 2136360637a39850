/*
 * Turns tap-to-pay setup outcomes into activity UI. It shows or hides the progress HUD, dismisses
 * fragments, shows an alert and opens settings, and forwards finish, disconnect and terminal-init
 * events to the lambdas passed in at construction. finishSetup is the exit point: it hides the HUD
 * and dismisses fragments before calling onTapToPaySetupFinished.
 */
package com.calvavex.simple.module.payment.taptopay.setup.facade

import androidx.appcompat.app.AlertDialog
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.util.extentions.dismissFragments
import com.calvavex.simple.util.extentions.openSettings

class FacadeView(
    val activity: SimpleActivity,
    val tapToPayNotAvailableMessage: String,
    val onTapToPaySetupFinished: (TapToPayFacade.Status) -> Unit,
    val unexpectedReaderDisconnectError: () -> Unit,
    val initTapToPayTerminal: () -> Unit,
) {

    fun unlockScreen() {
        activity.dismissFragments(false)
    }

    /**
     * The HUD is hidden and fragments are dismissed before the callback runs, so the caller
     * receives the status after the loading state is cleared.
     */
    fun finishSetup(tapToPayStatus: TapToPayFacade.Status) {
        setLoading(false)
        activity.dismissFragments(true)
        onTapToPaySetupFinished(tapToPayStatus)
    }

    fun initTerminal() {
        initTapToPayTerminal()
    }

    fun showRequiredSetting() {
        openSettings(activity)
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            activity.progressHUD.show(activity.getString(R.string.loading))
        } else {
            activity.progressHUD.dismiss()
        }
    }

    /**
     * Only the OK button reports a result from this dialog, and it always passes NOT_AVAILABLE
     * through finishSetup.
     */
    fun showNotAvailableAlert() {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme)
        builder.setMessage(tapToPayNotAvailableMessage)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            finishSetup(TapToPayFacade.Status.NOT_AVAILABLE)
        }
        builder.create().show()
    }

    fun reportReaderDisconnect() {
        unexpectedReaderDisconnectError()
    }
}
