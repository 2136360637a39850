/*
 * Reports that push notifications were enabled, with a "from screen" property naming the modal the
 * user enabled them from.
 */
package com.calvavex.simple.util.analytic.event

class PushNotificationEnableFromModalAnalyticEvent(val fromScreen: Screen) : AnalyticEvent {
    override val eventName: String = "mobile: push notifications enabled"
    override val properties: Map<String, String> get() = mapOf("from screen" to fromScreen.analyticName)

    /**
     * Each constant's analyticName is the exact value sent under "from screen".
     */
    enum class Screen(val analyticName: String) {
        FirstTimeModal("first-time modal"),
        SecondTimeModal("second-time modal")
    }
}
