/*
 * An analytics event with no properties whose name ends in enabled or disabled, depending on
 * isEnabled.
 */
package analyticevents

import com.calvavex.simple.util.analytic.event.AnalyticEvent

class PushNotificationEvent(isEnabled: Boolean) : AnalyticEvent {
    override val eventName: String = "mobile: push notifications ${if (isEnabled) "enabled" else "disabled"}"
    override val properties: Map<String, String> = emptyMap()
}
