/*
 * Passcode analytics events, each fixing its name and properties through the constructor.
 */
package events

import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * Changes to the PIN lock made on the settings screen.
 */
sealed class LockScreenEvent(
    override val eventName: String,
    override val properties: Map<String, String> = emptyMap()
) : AnalyticEvent {

    /**
     * Reports the passcode being switched on or off, with the state in the event name.
     */
    class FingerprintEnabledEvent(isEnabled: Boolean) : LockScreenEvent("mobile: passcode ${if (isEnabled) "enabled" else "disabled"}")

    /**
     * Only whether the timeout is immediate is sent, as "true" or "false".
     */
    class LockTimeoutChangedEvent(isImmediately: Boolean) : LockScreenEvent("mobile: passcode timeout changed", mapOf("immediately" to isImmediately.toString()))

    /**
     * A single shared object with no properties.
     */
    object DisableFingerprintEvent : LockScreenEvent("mobile: passcode change initiated")
}
