package com.calvavex.simple.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date patterns of the messaging lists, file names and day labels. Each SimpleDateFormat is made
 * anew on every read, because the class is not thread-safe.
 */
object DateHelper {
    /** Joda pattern, e.g. "Mar 5". */
    const val DAY_MONTH_FORMAT = "MMM d"

    /** Joda pattern, e.g. "Mar 5, 2024". */
    const val DAY_MONTH_YEAR_FORMAT = "MMM d, yyyy"

    /** e.g. "20240305_142501". */
    val TIMESTAMP_FILE_FORMAT: SimpleDateFormat get() = DateFormats.fileTimestampFormat

    /** Time of a message sent today, e.g. "2:25 PM". */
    val MESSAGING_TIME_FORMAT: SimpleDateFormat get() = SimpleDateFormat("h:mm a", Locale.getDefault())

    /** Date of an older message, e.g. "03/05/24". */
    val MESSAGING_DATE_FORMAT: SimpleDateFormat get() = SimpleDateFormat("MM/dd/yy", Locale.getDefault())

    /** A date earlier this year, e.g. "Mar 5". */
    val messagingShortFormat: SimpleDateFormat get() = SimpleDateFormat(DAY_MONTH_FORMAT, Locale.getDefault())

    /** A date in an earlier year, e.g. "Mar 5, 2023". */
    val messagingLongFormat: SimpleDateFormat get() = SimpleDateFormat(DAY_MONTH_YEAR_FORMAT, Locale.getDefault())
}
