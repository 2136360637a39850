package com.calvavex.simple.util.analytic.event

/**
 * All three responses share one event name, and only the "Response" property tells them apart.
 */
sealed class RateAppAnalyticEvent(private val response: String) : AnalyticEvent {
    override fun getEventName(): String = "mobile:Rate App Clicked"

    override fun getProperties(): HashMap<String, String> = hashMapOf("Response" to response)

    object RateClickedAnalyticEvent : RateAppAnalyticEvent("Rate")

    object RemindLaterRateAppAnalyticEvent : RateAppAnalyticEvent("Remind Later")

    object DeclineRateAppAnalyticEvent : RateAppAnalyticEvent("Decline")
}
