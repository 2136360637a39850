/*
 * Calendar extensions that compare the receiver against the current time in the default time zone.
 */
package app.date

import android.text.format.DateUtils
import java.util.Calendar

val Calendar.isSameWeek: Boolean
    get() {
        val now = Calendar.getInstance()
        // Week numbers repeat every year, so the year is compared as well.
        return now[Calendar.YEAR] == this[Calendar.YEAR] &&
                now[Calendar.WEEK_OF_YEAR] == this[Calendar.WEEK_OF_YEAR]
    }

val Calendar.isSameYear: Boolean
    get() = Calendar.getInstance()[Calendar.YEAR] == this[Calendar.YEAR]

val Calendar.isToday: Boolean
    get() = DateUtils.isToday(timeInMillis)

/**
 * The value is shifted forward one day, so yesterday 10:00 becomes today 10:00 and the check is
 * true.
 */
val Calendar.isYesterday: Boolean
    get() = DateUtils.isToday(timeInMillis + DateUtils.DAY_IN_MILLIS)
