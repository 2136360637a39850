package com.calvavex.simple.util.analytic.event

class PushNotificationEnableFromModalAnalyticEvent(val fromScreen: Screen) : AnalyticEvent {
    override fun getEventName(): String = "mobile: push notifications enabled"
    /**
     * Rebuilt on every read, and sends the display name rather than the enum constant name.
     */
    override fun getProperties(): Map<String, String> = mapOf("from screen" to fromScreen.analyticName)

    enum class Screen(val analyticName: String) {
        FirstTimeModal("first-time modal"),
        SecondTimeModal("second-time modal")
    }
}
