/*
 * Analytics event for a saved calendar location filter.
 */
package event

import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * Sent when a changed calendar location filter is saved.
 */
class FilterAppliedEvent(private val allLocationsChecked: Boolean) : AnalyticEvent {
    override val eventName: String get() = "mobile: calendar filter applied"
    /**
     * The flag is sent as the text "true" or "false".
     */
    override val properties: Map<String, String> get() = mapOf("all locations" to allLocationsChecked.toString())
}
