/*
 * Bundles what the client details screen uses for one client: the client record, which may be
 * null, badges, emails and phones paired with strings, document requests and permission flags.
 */
package com.calvavex.simple.module.clientdetails.model

import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.Email
import com.calvavex.simple.module.clientbadge.model.BadgeType
import com.calvavex.simple.module.intakemessage.model.DocumentRequests

data class ClientScreenInfo(
    val client: Client?,
    val badges: List<BadgeType>,
    val clientId: Int,
    val emails: List<Pair<String, Email>>,
    val phones: ClientPhonesInformation,
    val isSecureMessagingEnable: Boolean,
    val hashedId: String?,
    val documentRequests: DocumentRequests?,
    val clientAllowedToAddDocuments: Boolean,
    val allowToEditClient: Boolean,
    val allowToEditBilling: Boolean
)
