/*
 * An analytic event with a fixed name for viewing event details, carrying no properties.
 */
package appointmentevents

import com.calvavex.simple.util.analytic.event.AnalyticEvent

object NonClientAppointmentViewedAnalyticEvent : AnalyticEvent {
    override val eventName: String get() = "mobile: event details viewed"
    override val properties: Map<String, String> get() = emptyMap()
}
