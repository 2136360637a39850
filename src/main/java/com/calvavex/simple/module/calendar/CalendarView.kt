package com.calvavex.simple.module.calendar

import com.calvavex.simple.module.appointment.model.AppointmentsScheduleContainer
import java.util.Date
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Calendar screen contract. Dates use Joda LocalDate/LocalTime, so they carry no zone; callers
 * resolve the zone themselves.
 */
interface CalendarView {

    /**
     * Defaults to false, whatever the page.
     */
    val hasPendingScroll: Boolean
        get() = false

    val selectedDate: Date

    fun scrollToDateTime(date: LocalDate?, time: LocalTime?, animate: Boolean)

    fun setAppointments(data: AppointmentsScheduleContainer)

    val currentDate: LocalDate?

    /**
     * Defaults to false, whatever the page.
     */
    val isShowingToday: Boolean
        get() = false

    fun refresh()

    fun onDataChanged()

    /**
     * Both date and time come from the JVM default zone at the moment of the call, then go to
     * scrollToDateTime unchanged.
     */
    fun scrollToNow(animate: Boolean) {
        val now = LocalDate.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        val localTime = LocalTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        scrollToDateTime(now, localTime, animate)
    }

    fun scrollToToday(animate: Boolean = true) = scrollToNow(animate)
}
