/*
 * An analytic event with a fixed name for viewing out-of-office details, carrying no properties.
 */
package appointmentevents

import com.calvavex.simple.util.analytic.event.AnalyticEvent

object AppointmentOutOfOfficeViewedAnalyticEvent : AnalyticEvent {
    override val eventName: String get() = "mobile: out of office details viewed"
    override val properties: Map<String, String> get() = emptyMap()
}
