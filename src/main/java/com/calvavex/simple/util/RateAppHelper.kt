package com.calvavex.simple.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.RateAppAnalyticEvent
import com.calvavex.simple.util.extentions.openRateAppPage
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Helper class for rate app.
 *
 * @property analyticManager - Analytics provider for tracking events
 * @property preferenceRepository - app preferences holding the rate dialog state
 */
class RateAppHelper(val analyticManager: AnalyticsManager, val preferenceRepository: AppSettings2) {


    //region Methods
    fun recordLaunch() {
        // With no install date stored yet (-1) the current time is stored as the install date; the
        // launch count goes up on every launch either way.
        if (preferenceRepository.installDate == -1L) {
            preferenceRepository.saveInstallDate()
        }
        preferenceRepository.incrementLaunchCount()
    }

    fun markDialogShown() {
        preferenceRepository.resetLaunchCount()
    }

    fun shouldShowRateDialog(): Boolean {
        // The tap-to-pay announcement flag (true until stored otherwise) always suppresses the
        // dialog, before any launch count or time is checked.
        if (preferenceRepository.shouldShowTapToPayAnnouncement()) return false
        val appUseDays = 7
        val minPossibleUseTime = TimeUnit.DAYS.toMillis(appUseDays.toLong())
        val isEnoughLaunches = preferenceRepository.launchCount >= 5
        // installDate is subtracted from the current epoch milliseconds, so it is compared as a
        // timestamp against 7 days, which is 604,800,000 ms.
        val isEnoughTimeFromInstall = (Date().time - preferenceRepository.installDate) >= minPossibleUseTime
        val isEnoughTimeFromLastDialog = (Date().time - preferenceRepository.rateAppDelayDate) >= minPossibleUseTime

        // Any one of the three conditions is enough to return true; five launches alone qualify
        // even on the day of install.
        return isEnoughLaunches || isEnoughTimeFromInstall || isEnoughTimeFromLastDialog
    }

    /**
     * Shows the rate dialog if it is necessary and records that it was shown.
     */
    fun showRateDialog(context: Context) {
        if (shouldShowRateDialog()) {
            AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme)
                        .setTitle(R.string.rate_app_dialog_title)
                        .setMessage(R.string.rate_app_dialog_message)
                        .setPositiveButton(R.string.rate_app_dialog_ok) { dialog, which -> onRatePositive(context, dialog, which) }
                        .setNegativeButton(R.string.rate_app_dialog_no) { dialog, which -> onRateNegative(dialog, which) }
                        .setNeutralButton(R.string.rate_app_dialog_cancel) { dialog, which -> onRateNeutral(dialog, which) }
                        .setCancelable(true)
                        .show()
            // Recorded as soon as show() returns rather than on a button press, so dismissing with
            // back or outside touch still counts as shown.
            markDialogShown()
        }
    }
    //endregion


//region Private Methods
    private fun onRatePositive(context: Context, dialog: DialogInterface, which: Int) {
        analyticManager.track(RateAppAnalyticEvent.RateClickedAnalyticEvent)
        // Rate and decline both disable the dialog; only the neutral button postpones it.
        preferenceRepository.optOutOfAppReview()
        context.openRateAppPage()
    }

    private fun onRateNegative(dialog: DialogInterface, which: Int) {
        analyticManager.track(RateAppAnalyticEvent.DeclineRateAppAnalyticEvent)
        preferenceRepository.optOutOfAppReview()
    }

    private fun onRateNeutral(dialog: DialogInterface, which: Int) {
        analyticManager.track(RateAppAnalyticEvent.RemindLaterRateAppAnalyticEvent)
        preferenceRepository.saveRateAppDelayDate()
    }

//endregion

    companion object
}
