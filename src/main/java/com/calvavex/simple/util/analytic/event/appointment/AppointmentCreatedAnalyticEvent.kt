/*
 * Reports a created appointment along with a "from screen" property taken from the source screen
 * the caller supplies.
 */
package com.calvavex.simple.util.analytic.event.appointment

import com.calvavex.simple.util.analytic.event.AnalyticEvent

class AppointmentCreatedAnalyticEvent(private val source: AppointmentCreatedScreenSource) : AnalyticEvent {
    override val eventName: String = "mobile: appointment created"
    override val properties: Map<String, String> get() = mapOf("from screen" to source.analyticValue)

    /**
     * analyticValue is the exact value sent under "from screen". None sends an empty string rather
     * than omitting the property.
     */
    enum class AppointmentCreatedScreenSource(val analyticValue: String) {
        Calendar("calendar"),
        ClientOverviewPlusIcon("client overview + icon"),
        ClientOverviewNextAppointment("client overview next appointment"),
        None("")
    }
}
