/*
 * Drives the location-permission step of tap-to-pay setup and reports each outcome to the
 * FacadeView. Results from the permission launcher are expected in handlePermissionResults.
 * Granting fine location starts the terminal, while coarse-only access asks again for fine
 * location. A denial ends setup as NOT_SETTLED, or first offers a settings dialog when the
 * activity shows no rationale.
 */
package app.payment.taptopay

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.payment.ConfirmDialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.module.payment.taptopay.setup.facade.FacadeView
import com.calvavex.simple.module.payment.taptopay.setup.facade.TapToPayFacade
import com.calvavex.simple.util.extentions.getLogTag
import androidx.activity.result.ActivityResultLauncher

class TapToPayPermissionHelper(private val activity: SimpleActivity,
                               private val facadeListener: FacadeView,
                               private val tapToPayPermissionLauncherContract: ActivityResultLauncher<Array<String>>) {

    companion object {
        private val PERMISSIONS = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Returns true only when both fine and coarse location are granted, stopping at the first one
     * that is missing.
     */
    fun hasLocationPermission(): Boolean {
        var hasAll = true
        for (permission in PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                hasAll = false
                break
            }
        }
        return hasAll
    }

    fun handlePermissionResults(results: Map<String, Boolean>) {
        // A permission missing from the result map counts as denied.
        val isFineLocEnabled = results[Manifest.permission.ACCESS_FINE_LOCATION] == true
        val isCoarseLocEnabled = results[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        when {
            isFineLocEnabled -> {
                facadeListener.initTerminal()
            }
            // Coarse without fine is not enough, so only fine location is requested again, which
            // returns here through the launcher.
            isCoarseLocEnabled -> {
                tapToPayPermissionLauncherContract.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            }
            else -> {
                // In this branch fine location is already known to be denied, so the choice
                // depends only on shouldShowRationale.
                if (!isFineLocEnabled && !shouldShowRationale()) {
                    showSettingsDialog()
                } else {
                    facadeListener.finishSetup(TapToPayFacade.Status.NOT_SETTLED)
                }
            }
        }
    }

    /**
     * Returns true only if the activity asks for a rationale for both permissions; one without a
     * rationale makes it false.
     */
    fun shouldShowRationale(): Boolean {
        var shouldShow = true
        for (permission in PERMISSIONS) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                shouldShow = false
                break
            }
        }
        return shouldShow
    }

    /**
     * Confirming abandons setup, and dismissing requests both permissions again.
     */
    fun showDialog() {
        ConfirmDialogFragment.newInstance().apply {
            setListener(object: ConfirmDialogFragment.ConfirmActionListener {
                override fun onConfirmed() {
                    facadeListener.finishSetup(TapToPayFacade.Status.NOT_SETTLED)
                }

                override fun onDismissed() {
                    tapToPayPermissionLauncherContract.launch(PERMISSIONS)
                }
            })
        }.show(activity.supportFragmentManager, ConfirmDialogFragment.getLogTag())

        // Runs as soon as the dialog is shown, without waiting for the user's choice.
        facadeListener.unlockScreen()
    }

    /**
     * Either button ends setup as NOT_SETTLED; the positive one first calls showRequiredSetting.
     */
    fun showSettingsDialog() {
        val alertDialogBuilder = AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme).apply {
            setMessage(R.string.location_access_needed_go_to_settings)
            setPositiveButton(R.string.go_to_settings) { _, _ ->
                facadeListener.showRequiredSetting()
                facadeListener.finishSetup(TapToPayFacade.Status.NOT_SETTLED)
            }
            setNegativeButton(R.string.dismiss) { _, _ ->
                facadeListener.finishSetup(TapToPayFacade.Status.NOT_SETTLED)
            }
        }
        alertDialogBuilder.create().show()
    }
}
