/*
 * Converts a java.util.Date to a Joda DateTime in the default calendar time zone, and builds day
 * and formatting helpers on that conversion.
 */
package app.extensions

import com.calvavex.simple.util.DateHelper
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The instant stays the same; only the zone comes from Calendar.getInstance().
 */
internal fun Date.convertToDateTime(): DateTime {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return DateTime(time, DateTimeZone.forTimeZone(calendar.timeZone))
}

internal fun Date.dayOfMonth(): Int = convertToDateTime().dayOfMonth

/**
 * Gives Joda's ISO number, 1 for Monday to 7 for Sunday.
 */
internal fun Date.dayOfWeek(): Int = convertToDateTime().dayOfWeek

internal fun Date.formatDayMonth(): String = convertToDateTime().toString(DateHelper.DAY_MONTH_FORMAT)

internal fun Date.formatDayMonthYear(): String = convertToDateTime().toString(DateHelper.DAY_MONTH_YEAR_FORMAT)
