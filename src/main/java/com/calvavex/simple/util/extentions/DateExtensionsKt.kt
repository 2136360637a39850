/*
 * Date helpers that format java.util.Date values and convert Joda types into the java.util default
 * time zone rather than Joda's own default.
 */
package com.calvavex.simple.util.extentions

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.formatDate(format: String): String = formatDate(SimpleDateFormat(format, Locale.getDefault()))

fun Date.formatDate(format: DateFormat): String = format.format(this)

/**
 * Keeps the same instant and changes only the zone.
 */
fun DateTime.toDefaultZone(): DateTime = withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()))

fun LocalDate.toDateTimeAtDefaultZone(): DateTime {
    // The LocalDate's date is combined with the current time of day in that zone.
    return toDateTimeAtCurrentTime(DateTimeZone.forTimeZone(TimeZone.getDefault()))
}
