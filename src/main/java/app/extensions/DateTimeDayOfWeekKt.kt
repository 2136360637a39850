/*
 * Maps a Joda DateTime's ISO day number, 1 for Monday to 7 for Sunday, onto the app's DayOfWeek
 * enum.
 */
package app.extensions

import com.calvavex.simple.module.appointment.screens.form.model.viewstate.DayOfWeek
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * Joda only yields 1 to 7, so the throwing branch just makes the when exhaustive over Int.
 */
internal fun DateTime.toDayOfWeek() = when (dayOfWeek) {
    DateTimeConstants.MONDAY -> DayOfWeek.MONDAY
    DateTimeConstants.TUESDAY -> DayOfWeek.TUESDAY
    DateTimeConstants.WEDNESDAY -> DayOfWeek.WEDNESDAY
    DateTimeConstants.THURSDAY -> DayOfWeek.THURSDAY
    DateTimeConstants.FRIDAY -> DayOfWeek.FRIDAY
    DateTimeConstants.SATURDAY -> DayOfWeek.SATURDAY
    DateTimeConstants.SUNDAY -> DayOfWeek.SUNDAY
    else -> throw IllegalStateException("Wrong value for day of week")
}
