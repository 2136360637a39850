/*
 * Defines the client-list analytics events, each sending "mobile: " plus its name and a property
 * map fixed when it is constructed. A filter event sends the clinician choice as its enum's
 * analyticValue and the type filter as text. A sort event sends the sort parameter.
 */
package com.calvavex.simple.util.analytic.event.clients

import com.calvavex.simple.util.analytic.event.AnalyticEvent

sealed class ClientListAnalyticEvent(
    private val name: String,
    override val properties: Map<String, String>,
) : AnalyticEvent {

    override val eventName: String get() = "mobile: $name"

    enum class ClinicianFilter(val analyticValue: String) {
        AllClinicians("all clinicians"),
        SelfClinician("self clinician"),
        OtherClinician("other clinician"),
    }

    /**
     * Free-text inputs are lowercased, so "Adult" and "ADULT" report the same value.
     */
    class ClientListFiltered(
        clinicianFilter: ClinicianFilter,
        typeFilter: String,
    ) : ClientListAnalyticEvent(
        name = "client list filtered",
        properties = mapOf(
            "filter by clinician" to clinicianFilter.analyticValue,
            "filter by type" to typeFilter.lowercase(),
        ),
    )

    class ClientListSorted(sortParam: String) : ClientListAnalyticEvent(
        name = "client list sorted",
        properties = mapOf("sorted by" to sortParam.lowercase()),
    )
}
