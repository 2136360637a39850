/*
 * An analytic event singleton whose name is an empty string and whose property map is always
 * empty.
 */
package appointmentanalytics

import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * Stands where a save needs no analytics of its own: no name and no properties.
 */
object NoOpAnalyticEvent : AnalyticEvent {
    override val eventName: String get() = ""
    override val properties: Map<String, String> get() = emptyMap()
}
