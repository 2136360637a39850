/*
 * Referral events that carry only a fixed, already prefixed name, each as its own object.
 */
package com.calvavex.simple.util.analytic.event

sealed class ReferralAnalyticEvent(override val eventName: String) : AnalyticEvent {
    object ReferralOpenScreenAnalyticEvent : ReferralAnalyticEvent("mobile:referral open screen")

    object EarnCreditLinkSharedAnalyticEvent : ReferralAnalyticEvent("mobile: earn free credit link shared")

    /**
     * The override returns the AnalyticEvent interface's default properties unchanged.
     */
    override val properties: Map<String, Any?>
        get() = super.properties
}
