package app.calendar.util

import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * Weeks start on Sunday: a Sunday is returned as it is, any other day goes back to the Sunday
 * before it.
 */
fun LocalDate.toWeekStart(): LocalDate =
    if (dayOfWeek == DateTimeConstants.SUNDAY) this else minusDays(dayOfWeek)
