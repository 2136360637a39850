/*
 * Defines fixed insurance analytics events, each an object that passes a base action name and an
 * optional detail to the shared parent. The parent adds the "mobile: " prefix to the name and
 * turns the detail into the event's properties. Several objects share one action name and differ
 * only in their entry detail.
 */
package com.calvavex.simple.util.analytic.event

sealed class InsuranceAnalyticEvent(
    eventName: String,
    private val detail: String? = null
) : AnalyticEvent {
    /**
     * Every subclass gets the prefix here, so subclasses pass only the bare action, e.g. "save
     * insurance" becomes "mobile: save insurance".
     */
    override val eventName: String = "mobile: $eventName"
    /**
     * A null detail yields an empty map, so AddInsuranceCardAnalyticEvent sends no properties,
     * while AddInsuranceListAnalyticEvent sends entry = "insurance list".
     */
    override val properties: Map<String, String>
        get() = detail?.let { hashMapOf("entry" to it) } ?: emptyMap()

    object AddInsuranceClientViewAnalyticEvent : InsuranceAnalyticEvent(
        "open add insurance", "client view"
    )

    object AddInsuranceClientFormAnalyticEvent : InsuranceAnalyticEvent(
        "open add insurance", "client form"
    )

    object AddInsuranceListAnalyticEvent : InsuranceAnalyticEvent(
        "open add insurance", "insurance list"
    )

    object AddInsuranceCardAnalyticEvent : InsuranceAnalyticEvent(
        "open add insurance card"
    )

    object SaveInsuranceAnalyticEvent : InsuranceAnalyticEvent("save insurance")

    object ViewInsuranceClientViewAnalyticEvent : InsuranceAnalyticEvent(
        "open view insurance", "client view"
    )

    object ViewInsuranceClientFormAnalyticEvent : InsuranceAnalyticEvent(
        "open view insurance", "client form"
    )

    object EditInsuranceCardAnalyticEvent : InsuranceAnalyticEvent("edit insurance card")
}
