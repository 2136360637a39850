/*
 * Extension functions that turn an Appointment's raw fields into display text, derived dates and
 * enum values. Date text takes one of two paths: all-day appointments show their start day and,
 * when longer than one day, their end day; timed ones show the start, optionally followed by the
 * end time. Titles fall back by kind, and the kind is decided from the thisType and type strings.
 * Stored integers are used as indexes into enum values.
 */
@file:JvmName("AppointmentExtentionsKt")

package com.calvavex.simple.model.appointment

import com.calvavex.simple.R
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.datetime.TimeZoneIds
import com.calvavex.simple.util.extentions.toDefaultZone
import com.calvavex.simple.util.stringprovider.StringResources

import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

import app.settings.AppSettings2

/**
 * Get appointment date as string.
 * For a multi-day fullDay appointment the end date is appended, for an hourly appointment
 * the end time is appended when [showEndDate] is set.
 *
 * @return appointment date as string
 */
fun Appointment.appointmentDate(showEndDate: Boolean): String? {
    // Delegates using the appointment's own start and end times.
    return appointmentDate(startTime, endTime, showEndDate)

}

fun Appointment.appointmentDate(startTime: Date?, endTime: Date?, showEndDate: Boolean): String? {
    // Returns null when either bound is missing, even for an all-day appointment.
    return if (startTime == null || endTime == null) {
        null
    } else {
        val startDate = DateTime(startTime).toDefaultZone()
        val endDate = DateTime(endTime).toDefaultZone()
        if (fullDay) {
            var title = DateFormats.allDayFormat.format(startTime)
            // toDays truncates, so the end day is appended only from 2880 minutes: 1440 minutes
            // gives 1 and is not appended, while 2880 gives 2 and is.
            if (TimeUnit.MINUTES.toDays(duration.toLong()) > 1) {
                val dayTitle: String = when {
                    // When both dates fall in the same month and year, only the end's day of month
                    // is shown; otherwise its month and day are shown.
                    startDate!!.monthOfYear == endDate!!.monthOfYear && startDate.year == endDate.year ->
                        DateFormats.dayOfMonthFormat.format(endTime)
                    else -> DateFormats.monthDayTitleFormat.format(endTime)
                }
                title = String.format(Locale.US, "%s - %s", title, dayTitle)
            }
            title
        } else {
            val simpleDateFormat = DateFormats.monthDayAtTimeFormat
            var out = simpleDateFormat.format(startTime)
            if (showEndDate) {
                simpleDateFormat.applyPattern("h:mm a")
                // The replace applies to the whole string, so an end of "4:00 PM" becomes "4 PM",
                // and any ":00" in the start part is dropped too.
                out = String.format(Locale.US, "%s - %s", out, simpleDateFormat.format(endTime)).replace(":00", "")
            }
            out
        }
    }
}

/**
 * Calculates time end time for current appointment using it's start time and duration.
 */
fun Appointment.calculateEndTime(): Date? {
    // End equals start plus duration in minutes; for example, a 50-minute duration adds 3,000,000
    // ms.
    return if (startTime == null) null else Date(startTime!!.time + TimeUnit.MINUTES.toMillis(duration.toLong()))
}

fun Appointment.alertMinutesString(): String {
    return DateFormats.formatDurationMinutes(alertMinutes)
}

fun Appointment.getAppointmentTitle(stringProvider: StringResources): String {
    var title: String? = title
    // A null or empty title falls back in this order: group first, then out of office, then
    // non-client, then the default title.
    if (title == null || title.length == 0) {
        title = when {
            typeValue() == Type.Group -> stringProvider.formatStrings(R.string.group_appointment_calendar_title)
            isOutOfOfficeAppointment() -> stringProvider.formatStrings(R.string.out_of_office_appointment_title)
            isNonClientAppointment() -> stringProvider.formatStrings(R.string.event)
            else -> stringProvider.formatStrings(R.string.default_appointment_title)
        }
    }
    return title!!
}

fun Appointment.eventDescription(): String {
    // Non-client appointments get an empty description; otherwise the type is used, or
    // "Individual" when the type is null.
    return if (isNonClientAppointment()) "" else if (type != null) type!! else "Individual"
}

fun Appointment.getStartDateInPracticeTimeZone(preferenceRepository: AppSettings2): Date? {
    // The practice time-zone setting is mapped to a zone id through TimeZoneIds before the zone is
    // built.
    val timeZoneId = TimeZoneIds.getZoneIds()[preferenceRepository.setting.practiceSettings.timeZone]
    val timeZone = TimeZone.getTimeZone(timeZoneId)
    // LocalDate keeps only the calendar day of the start in the practice zone; toDate returns
    // midnight of that day in the device's default zone.
    return LocalDate(startTime, DateTimeZone.forTimeZone(timeZone)).toDate()
}

fun Appointment.getEndDateInPracticeTimeZone(preferenceRepository: AppSettings2): Date? {
    val timeZoneId = TimeZoneIds.getZoneIds()[preferenceRepository.setting.practiceSettings.timeZone]
    val timeZone = TimeZone.getTimeZone(timeZoneId)
    return LocalDate(endTime, DateTimeZone.forTimeZone(timeZone)).toDate()
}

fun Appointment.isFinished(): Boolean {
    // A null end time counts as not finished.
    return endTime != null && endTime!!.time < System.currentTimeMillis()
}

fun Appointment.isNonClientAppointment(): Boolean {
    return (thisType == "NonClientAppointment")
}

fun Appointment.isRecurring(): Boolean {
    return recurringAppointment() != null
}

fun Appointment.typeValue(): Type {
    // "Couple" is checked before thisType, so a group appointment whose type is "Couple" yields
    // Couple.
    return if (type == "Couple") Type.Couple else if (thisType == "GroupAppointment") Type.Group
    else Type.Individual
}

fun Appointment.clientPaidStatusValue(): PaidStatus {
    // The stored value is shifted by one: -1 selects the first constant and 0 the second; values
    // outside the range throw.
    return PaidStatus.values()[this.clientPaidStatus + 1]
}

fun Appointment.billingTypeValue(): BillingType {
    // The stored value is used directly as the index into BillingType's constants.
    return BillingType.values()[this.billingType]
}

fun Appointment.isOutOfOfficeAppointment(): Boolean {
    return (thisType == "OutOfOffice")
}

fun Appointment.isGroupAppointment(): Boolean {
    // Follows typeValue's precedence, so an appointment typed "Couple" is never reported as a
    // group.
    return (typeValue() == Type.Group)
}
