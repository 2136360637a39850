/*
 * Queries Google Play's in-app update service through AppUpdateManager and reports the outcome to
 * a ForceUpdateCallback listener. checkForUpdates requests the current AppUpdateInfo and routes
 * success and failure to different callbacks, with failures sorted by handleUpdateFailure
 * according to the Play Store build flag. startForceUpdate makes its own info request and starts
 * the immediate update flow on the host activity. The listener should be set before the
 * asynchronous results arrive, because every callback is made through a null-safe call and is
 * skipped while it is null.
 */
package com.calvavex.simple.module.forceupdate

import android.app.Activity
import com.bugsnag.android.Bugsnag
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.calvavex.simple.AppConstants
import logging.AppLogger

class AppUpdateHandler(host: Activity) {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(host)
    var listener: ForceUpdateCallback? = null
    private var activity: Activity = host

    fun checkForUpdates() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    listener?.onUpdateDismissed()
                }
            } else {
                AppLogger.log("No available updates found. version in market: ${appUpdateInfo.availableVersionCode()}")
                listener?.onUpdateAvailable()
            }
        }.addOnFailureListener { appUpdateInfo ->
            handleUpdateFailure(appUpdateInfo)
        }
    }

    /**
     * Off the Play Store every failure is passed on as onUpdateAvailable; on it, error -3 is too,
     * and any other exception goes to Bugsnag and then to onUpdateError.
     */
    private fun handleUpdateFailure(appUpdateInfo: Exception) {
        if (AppConstants.IS_PLAY_STORE) {
            // -3: the in-app update API is not available
            if (appUpdateInfo is InstallException &&
                appUpdateInfo.errorCode == -3
            ) {
                listener?.onUpdateAvailable()
            } else {
                Bugsnag.notify(appUpdateInfo)
                listener?.onUpdateError(appUpdateInfo)
            }
        } else {
            listener?.onUpdateAvailable()
        }
    }

    /**
     * Fetches fresh update info instead of reusing the check's result, then launches the immediate
     * flow; its outcome comes back to the activity's onActivityResult under request code 31.
     */
    fun startForceUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                activity,
                31
            )
        }
    }
}
