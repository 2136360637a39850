/*
 * Per-client row model whose IdentifiableItem id is taken from clientId.
 */
package com.calvavex.simple.module.appointment.group.model

import com.calvavex.simple.adapter.base.IdentifiableItem

data class ClientScreenInfo(
    val clientId: Int,
    val clientDisplayName: String,
    val shouldShowBadge: Boolean,
    val clientStatusForAppointment: String,
    val statusBadgeBgColor: Int,
    val statusBadgeFgColor: Int
) : IdentifiableItem {

    /**
     * Derived on each read from clientId, so two rows for one client share the same id.
     */
    override val id: Int
        get() = clientId

}
