package com.calvavex.simple.util.analytic.event

/**
 * Names are passed whole, so each subclass supplies its own prefix.
 */
sealed class ReferralAnalyticEvent(private val eventName: String) : AnalyticEvent {

    override fun getEventName(): String = eventName

    object ReferralOpenScreenAnalyticEvent : ReferralAnalyticEvent("mobile:referral open screen")

    object EarnCreditLinkSharedAnalyticEvent : ReferralAnalyticEvent("mobile: earn free credit link shared")

    override fun getProperties(): Map<String, String> = super.properties
}
