/*
 * Analytics event for logging out; one shared object with no properties.
 */
package events

import com.calvavex.simple.util.analytic.event.AnalyticEvent

object LogOutEvent : AnalyticEvent {
    override val eventName: String = "mobile: logged out"
    override val properties: Map<String, String> = emptyMap()
}
