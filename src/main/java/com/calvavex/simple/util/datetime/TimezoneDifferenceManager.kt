package com.calvavex.simple.util.datetime

import android.app.Activity
import android.content.Context
import com.calvavex.simple.R
import com.calvavex.simple.util.EventBus
import com.calvavex.simple.util.ui.AlertDialogHelper
import app.settings.AppSettings2 as AppSettings
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.TimeZone

/**
 * Manager to handle when Therapists travel to new timezones outside of their practice's timezone.
 * 1) It recognizes the device has a different timezone than the practice's.
 * 2) Show an informational dialog allowing the Therapist to choose whether to make the app
 * follow the device timezone or
 * the practice's timezone.
 * 3) Set the timezone.
 */
class TimezoneDifferenceManager(val preferenceRepository: AppSettings) {

    fun applyTimeZone() {
        // Captured before the java.util default changes, so the Joda default can be restored at
        // the end.
        val previousTimeZone = DateTimeZone.getDefault()
        val practiceTimeZone = TimeZone.getTimeZone(TimeZoneIds.getZoneIds()[preferenceRepository.setting.practiceSettings.timeZone])
        // With stay-in-practice-timezone on the practice zone becomes the java.util default.
        // Otherwise the zone Joda reports now is used.
        if (preferenceRepository.isStayInPracticeTimezone) {
            TimeZone.setDefault(practiceTimeZone)
            EventBus.secondaryAsyncSubject.onNext(TimeZoneStyle.PRACTICE)
        } else {
            TimeZone.setDefault(DateTimeZone.getDefault().toTimeZone())
            EventBus.secondaryAsyncSubject.onNext(TimeZoneStyle.DEVICE_DEFAULT)
        }
        // Only the java.util default changes; the Joda default is restored.
        DateTimeZone.setDefault(previousTimeZone)
    }

    /**
     * Applies the time zone and shows the adjust dialog when the device and practice
     * offsets differ and either time zone changed since the last check.
     */
    fun checkTimeZoneMismatch(activity: Activity) {
        applyTimeZone()

        // Read after applyTimeZone, which has already put the Joda default back.
        val deviceTimeZone = DateTimeZone.getDefault()
        // Both offsets are taken in milliseconds at the current instant, so two zones with the
        // same offset right now never show the dialog.
        val deviceOffset = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis())

        val newTimeZone = TimeZone.getTimeZone(TimeZoneIds.getZoneIds()[preferenceRepository.setting.practiceSettings.timeZone])

        val practiceOffset = newTimeZone.getOffset(System.currentTimeMillis())

        // The dialog needs the offsets to differ and a change against the stored values: either
        // the practice zone setting or the Joda zone id.
        if (deviceOffset != practiceOffset &&
            (preferenceRepository.setting.practiceSettings.timeZone != preferenceRepository.lastCheckedPracticeTimezone ||
                deviceTimeZone.id != preferenceRepository.lastCheckedTimezone)
        ) {
            showAdjustTimeZoneDialog(activity)
        }

        preferenceRepository.lastCheckedTimezone = deviceTimeZone.id
        // Stored after the comparison, so the next call compares against this call's values.
        preferenceRepository.lastCheckedPracticeTimezone = preferenceRepository.setting.practiceSettings.timeZone
    }

    /**
     * The result is in the practice zone whatever the java.util default is.
     */
    fun getPracticeNow(): DateTime {
        return DateTime.now(DateTimeZone.forTimeZone(TimeZone.getTimeZone(TimeZoneIds.getZoneIds()[preferenceRepository.setting.practiceSettings.timeZone])))
    }

    /**
     * Both buttons record the choice in stayInPracticeTimezone and then reapply the time zone.
     */
    fun showAdjustTimeZoneDialog(context: Context) {
        AlertDialogHelper(
            context,
            R.string.new_timezone_dialog_title,
            R.string.new_timezone_dialog_message,
            R.drawable.image_dialog_timezone,
            R.string.new_timezone_dialog_positive, {
            preferenceRepository.setStayInPracticeTimezone(true)
            applyTimeZone()
        },
            R.string.new_timezone_dialog_negative, {
            preferenceRepository.setStayInPracticeTimezone(false)
            applyTimeZone()
        }
        ).show()
    }
}
