/*
 * Reports that appointment details were viewed, tagging the event with the screen or email it was
 * opened from. Callers on the calendar can derive the source from the current calendar mode
 * through the companion helper. The email sources and None have to be passed directly.
 */
package com.calvavex.simple.util.analytic.event.appointment

import com.calvavex.simple.module.calendar.CalendarMode
import com.calvavex.simple.util.analytic.event.AnalyticEvent

class AppointmentDetailsViewedAnalyticEvent(private val source: AppointmentViewedScreenSource) : AnalyticEvent {
    override val eventName: String = "mobile: appointment details viewed"
    override val properties: Map<String, String> get() = mapOf("from screen" to source.analyticValue)

    enum class AppointmentViewedScreenSource(val analyticValue: String) {
        CalendarMonth("calendar month"),
        CalendarDay("calendar day"),
        CalendarSchedule("calendar schedule"),
        DailyAgenda("daily agenda email"),
        EveningSummary("evening summary email"),
        None("");

        companion object {
            /**
             * DAY gives CalendarDay and MONTH gives CalendarMonth. Every other mode falls to
             * CalendarSchedule, so a newly added mode would also be reported as the schedule view.
             */
            fun fromCalendarMode(calendarMode: CalendarMode): AppointmentViewedScreenSource {
                return when (calendarMode) {
                    CalendarMode.DAY -> CalendarDay
                    CalendarMode.MONTH -> CalendarMonth
                    else -> CalendarSchedule
                }
            }
        }
    }
}
