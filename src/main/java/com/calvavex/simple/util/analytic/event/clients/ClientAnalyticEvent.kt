/*
 * Defines the client-screen analytics events: each one sends "mobile: " plus its name as
 * eventName, along with a property map that is empty unless given. The nested ClientType turns raw
 * client type strings into the lowercase values sent under "client type", so callers resolve a
 * type first and then pass it to the overview or typed edit event.
 */
package com.calvavex.simple.util.analytic.event.clients

import com.calvavex.simple.util.analytic.event.AnalyticEvent

sealed class ClientAnalyticEvent(
    private val name: String,
    override val properties: Map<String, String> = emptyMap(),
) : AnalyticEvent {

    enum class ClientType(val analyticValue: String) {
        Minor("minor"),
        Adult("adult"),
        Couple("couple"),
        Contact("contact");

        companion object {
            /**
             * Only an exact "ClientContact" or "Client" is matched, and any other string,
             * including an empty one, gives Couple. For "Client", only a true flag gives Minor, so
             * both null and false give Adult.
             */
            fun resolve(
                type: String,
                isClinicianProvidingHealthServices: Boolean?,
            ): ClientType = when {
                type == "ClientContact" -> Contact
                type == "Client" ->
                    if (isClinicianProvidingHealthServices == true) Minor else Adult
                else -> Couple
            }
        }
    }

    override val eventName: String get() = "mobile: $name"

    data class ClientAnalyticOverviewViewed(val clientType: ClientType) : ClientAnalyticEvent(
        name = "client overview viewed",
        properties = mapOf("client type" to clientType.analyticValue),
    )

    class ClientEditOpenedWithType(clientType: ClientType) : ClientAnalyticEvent(
        name = "open client edit",
        properties = mapOf("client type" to clientType.analyticValue),
    )

    object ClientEditOpenedDefault : ClientAnalyticEvent(name = "open client edit")

    object ClientEditOpened : ClientAnalyticEvent(name = "open client edit")
}
