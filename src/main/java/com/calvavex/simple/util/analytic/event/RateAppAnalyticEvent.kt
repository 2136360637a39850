/*
 * Reports the user's choice in the rate-app prompt: all three objects share one event name and
 * differ only in the Response property.
 */
package com.calvavex.simple.util.analytic.event

sealed class RateAppAnalyticEvent(private val response: String) : AnalyticEvent {
    override val eventName: String
        get() = "mobile:Rate App Clicked"

    /**
     * The getter builds a new single-entry map on each access, holding the fixed response text of
     * the object.
     */
    override val properties: HashMap<String, String>
        get() = hashMapOf("Response" to response)

    object RateClickedAnalyticEvent : RateAppAnalyticEvent("Rate")

    object RemindLaterRateAppAnalyticEvent : RateAppAnalyticEvent("Remind Later")

    object DeclineRateAppAnalyticEvent : RateAppAnalyticEvent("Decline")
}
