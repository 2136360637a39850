/*
 * Analytics event for the practice time zone option.
 */
package events

import com.calvavex.simple.util.analytic.event.AnalyticEvent

class AutomaticTimezoneChangedEvent(isTurnedOn: Boolean) : AnalyticEvent {
    /**
     * The on/off state goes into the event name itself, so there are no properties.
     */
    override val eventName: String = "mobile: stay in practice time zone ${if (isTurnedOn) "enabled" else "disabled"}"
    override val properties: Map<String, String> = emptyMap()
}
