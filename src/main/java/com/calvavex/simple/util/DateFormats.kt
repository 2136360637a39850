/*
 * Turns dates, times and minute counts into display strings, and holds the date patterns used
 * across the app. Three functions build labels relative to the current clock or a minute count,
 * and one rounds a Date up to a minute grid. Most patterns are getters that build a new
 * SimpleDateFormat on every read, so each caller gets its own copy. shortDateFormat, dateFormat
 * and dateTimeFormat are built once and shared, as are the two Joda formatters.
 */
package com.calvavex.simple.util

import android.content.Context
import android.text.format.DateUtils
import com.calvavex.simple.R
import com.calvavex.simple.model.realm.Appointment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeComparator
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateFormats {
    /**
     * A null appointment gives the no-schedule text. Otherwise the checks run in order. Under 60
     * minutes gives the less-than-hour text, and so does a start already past, because the count
     * goes negative. Less than one whole day picks the hours plural: 23.5 hours away gives 0 days
     * and 23 hours. 25 hours away gives 1 day and falls through to the date pattern.
     */
    fun getAppointmentTimeLabel(context: Context, appointment: Appointment?) : String {
        if (appointment != null) {
            val startTime = DateTime(appointment.startTime)
            val now = DateTime.now()
            val minutesUntil = Minutes.minutesBetween(now, startTime)
            val hoursUntil = Hours.hoursBetween(now, startTime)
            val daysUntil = Days.daysBetween(now, startTime)

            return when {
                (minutesUntil.minutes < 60) -> context.getString(R.string.less_than_hour)
                daysUntil.days < 1 -> context.resources.getQuantityString(R.plurals.hours_count, hoursUntil.hours, hoursUntil.hours)
                else -> startTime.toString("MMM dd, yyy")
            }
        } else {
            return context.getString(R.string.no_schedule_appointment)
        }
    }

    /**
     * A time on today's date shows only the time. A date equal to tomorrow's, compared by day
     * alone, gets the Tomorrow prefix. Any other day, past or future, gets the full numeric date
     * and time.
     */
    fun formatRelativeDate(dateTime: DateTime): String {
        val tomorrow = DateTime().plusDays(1)
        if (DateUtils.isToday(dateTime.millis)) {
            return dateTime.toString("h:mm a", Locale.US)
        } else {
            val comparator = DateTimeComparator.getDateOnlyInstance()
            if (comparator.compare(dateTime, tomorrow) == 0) {
                return String.format("Tomorrow %s", dateTime.toString("h:mm a", Locale.US))
            } else {
                return dateTime.toString("M/d/y h:mm a", Locale.US)
            }
        }
    }

    /**
     * The exact matches come first, so 60 reads "1 hour" instead of going through the over-60
     * branch. Over 60 splits into hours and leftover minutes: 90 gives "1:30 hrs" and 120 gives "2
     * hours". Values from 2 to 59, and any negative value, fall to the last branch: 45 gives "45
     * minutes".
     */
    fun formatDurationMinutes(minutes: Int): String {
        return when {
            minutes == 0 -> "None"
            minutes == 1 -> "1 minute"
            minutes == 60 -> "1 hour"
            minutes > 60 -> {
                val hours = minutes / 60
                val mins = minutes % 60

                if (mins > 0) {
                    String.format(Locale.US, "%d:%02d hrs", hours , mins)
                } else {
                    String.format(Locale.US, "%d hours", hours)
                }
            }
            else -> String.format(Locale.US, "%d minutes", minutes)
        }
    }

    /**
     * Moves forward to the next multiple of the interval, in the default time zone, and keeps
     * seconds and milliseconds. With an interval of 15, minute 7 leaves a remainder of 7, so 8
     * minutes are added to reach :15. Minute 50 gets 10 added and rolls into the next hour. An
     * interval of zero throws ArithmeticException at the modulo.
     */
    fun roundUpToInterval(date: Date, minutes:Int): Date {
        val cal = Calendar.getInstance()
        cal.time = date;

        val minute = cal.get(Calendar.MINUTE)
        val remainder = minute % minutes

        if (remainder > 0) {
            cal.add(Calendar.MINUTE, minutes - remainder)
            return cal.time
        }

        // When the time is already on the grid, the same Date object is returned, not a copy.
        return date
    }

    val fileTimestampFormat: SimpleDateFormat get() = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

    val allDayFormat: SimpleDateFormat get() = SimpleDateFormat("'All-day on 'MMMM d", Locale.US)

    /**
     * The literal Z suffix is correct only because the zone is forced to UTC here.
     */
    val utcIcsFormat: SimpleDateFormat get() = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply {
        timeZone = DateTimeZone.UTC.toTimeZone()
    }
    /**
     * An unquoted Z writes the default zone's numeric offset.
     */
    val icsFormat: SimpleDateFormat get() = SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.US)

    val timeOfDayFormat: SimpleDateFormat get() = SimpleDateFormat("h:mm a", Locale.US)

    val monthDayFormat: SimpleDateFormat get() = SimpleDateFormat("MMMM d", Locale.US)

    /**
     * Uses the device locale, so month and AM/PM text follow the user's language.
     */
    val shortDateTimeFormat: SimpleDateFormat get() = SimpleDateFormat("MM/dd/yy 'at' h:mm a", Locale.getDefault()).apply {
        timeZone = DateTimeZone.getDefault().toTimeZone()
    }

    /**
     * Built once, so every caller shares this one instance and any change made to it is seen by
     * all.
     */
    val shortDateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault()).apply {
        timeZone = DateTimeZone.getDefault().toTimeZone()
    }

    val localShortDateFormat: SimpleDateFormat get() = SimpleDateFormat("MM/dd/yy", Locale.getDefault()).apply {
        timeZone = DateTimeZone.getDefault().toTimeZone()
    }

    val weekdayDateFormat: SimpleDateFormat get() = SimpleDateFormat("MMM d yyyy, EEE", Locale.getDefault()).apply {
        timeZone = DateTimeZone.getDefault().toTimeZone()
    }

    val shortWeekdayDateFormat: SimpleDateFormat get() = SimpleDateFormat("MMM d, EEE", Locale.getDefault()).apply {
        timeZone = DateTimeZone.getDefault().toTimeZone()
    }

    val weekdayMonthDayFormat: SimpleDateFormat get() = SimpleDateFormat("E, MMMM d", Locale.US)

    val weekdayMonthDayPaddedFormat: SimpleDateFormat get() = SimpleDateFormat("EEE, MMMM dd", Locale.US)

    val localTimeFormat: SimpleDateFormat get() = SimpleDateFormat("h:mm a", Locale.getDefault()).apply {
        timeZone = DateTimeZone.getDefault().toTimeZone()
    }

    val onDateAtTimeFormat: SimpleDateFormat get() = SimpleDateFormat("'on' MM/dd/yyyy 'at' hh:mm a", Locale.US)

    val hourMinuteFormat: SimpleDateFormat get() = SimpleDateFormat("h:mm a", Locale.US)

    val hourFormat: SimpleDateFormat get() = SimpleDateFormat("h a", Locale.US)

    val dayOfMonthFormat: SimpleDateFormat get() = SimpleDateFormat("d", Locale.US)

    val monthDayTitleFormat: SimpleDateFormat get() = SimpleDateFormat("MMMM d", Locale.US)

    val isoDateFormat: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    val monthYearFormat: SimpleDateFormat get() = SimpleDateFormat("MMM yyyy", Locale.US)

    val longMonthDayTimeFormat: SimpleDateFormat get() = SimpleDateFormat("MMMM d, h:mm a", Locale.US)

    val monthDayAtTimeFormat: SimpleDateFormat get() = SimpleDateFormat("MMMM d', 'h:mm a", Locale.US)

    val monthDayYearFormat: SimpleDateFormat get() = SimpleDateFormat("MMMM d, yyyy", Locale.US)

    val slashDateFormat: SimpleDateFormat get() = SimpleDateFormat("M/d/yyyy", Locale.US)

    val slashDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/yyyy").withLocale(Locale.US)

    val monthDayFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd").withLocale(Locale.US)

    val shortMonthDayYearFormat: SimpleDateFormat get() = SimpleDateFormat("MMM d, y", Locale.US)

    val clockTimeFormat: SimpleDateFormat get() = SimpleDateFormat("h:mm a", Locale.US)

    val shortTimeFormat: SimpleDateFormat get() = SimpleDateFormat("h:mm a", Locale.US)

    val dateFormat = SimpleDateFormat("M/d/yyyy", Locale.US)

    val dateTimeFormat = SimpleDateFormat("M/d/yyyy h:mm a", Locale.US)
}
