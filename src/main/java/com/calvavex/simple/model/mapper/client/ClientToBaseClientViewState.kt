/*
 * Builds the list-row view state for a client. Badges come from the injected factory, and a
 * one-letter header title groups rows by the name field the filter selects. Couples never get a
 * first name, neither in the header nor in the firstName field.
 */
package com.calvavex.simple.model.mapper.client

import extensions.uppercaseFirstLetter
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.connectedclients.model.viewstate.BaseClientViewState
import badges.ClientBadgeFactory
import java.util.Date

class ClientToBaseClientViewState(
    private val clientBadgeFactory: ClientBadgeFactory
) {

    /**
     * Uses the first character of the first name only when the filter is exactly "First Name" and
     * the client is not a couple; otherwise it uses the last name. For example, a couple named
     * "lee" gives "l" passed through uppercaseFirstLetter. A null or empty name gives "".
     */
    private fun buildHeaderTitle(client: Client, clientsFilterData: String?): String {
        return if (clientsFilterData == "First Name" && client.thisType != "ClientCouple") {
            client.firstName?.firstOrNull()?.toString()
        } else {
            client.lastName?.firstOrNull()?.toString()
        }?.uppercaseFirstLetter().orEmpty()
    }

    fun map(
        client: Client,
        hasContactBadge: Boolean,
        clientsFilterData: String?,
        nextAppointmentDate: Date?
    ): BaseClientViewState {
        val clientId = client.externalId
        val badges = clientBadgeFactory.createBadges(hasContactBadge, client)
        // Couples get a null firstName even if one is stored.
        val firstName = if (client.thisType == "ClientCouple") null else client.firstName
        val lastName = client.lastName
        val nickname = client.nickname
        val headerTitle = buildHeaderTitle(client, clientsFilterData)

        return BaseClientViewState(
            headerTitle = headerTitle,
            firstName = firstName,
            lastName = lastName,
            nickname = nickname,
            baseClientId = clientId,
            badges = badges,
            nextAppointmentDate = nextAppointmentDate
        )
    }
}
