/*
 * Analytics event for switching biometric sign-in.
 */
package events

import com.calvavex.simple.util.analytic.event.AnalyticEvent

class FingerprintAlertChangedEvent(isEnabled: Boolean) : AnalyticEvent {
    /**
     * The on/off state is part of the name, so there are no properties.
     */
    override val eventName: String = "mobile: biometric sign in ${if (isEnabled) "enabled" else "disabled"}"
    override val properties: Map<String, String> = emptyMap()
}
