/*
 * Screen model that holds the client rows shown in a list.
 */
package com.calvavex.simple.module.appointment.group.model

data class ClientListScreenInfo(
    val clients: List<ClientScreenInfo>
)
