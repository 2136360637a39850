/*
 * Analytics events for the calendar tab, all of them under one sealed type.
 */
package events

import com.calvavex.simple.module.calendar.CalendarMode
import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * Events of the calendar tab.
 */
sealed class AppointmentsCalendarScreenEvents : AnalyticEvent {

    /**
     * Sent each time a calendar mode (day, month or schedule) becomes the current page.
     */
    class CalendarModeSelected(private val calendarMode: CalendarMode) : AppointmentsCalendarScreenEvents() {
        override val eventName: String get() = "mobile: calendar mode selected"
        /**
         * The enum constant's name in lower case, so a constant named MONTH would be sent as
         * "month".
         */
        override val properties: Map<String, String> get() = mapOf("mode" to calendarMode.name.lowercase())
    }
}
