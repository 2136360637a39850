/*
 * Builds an intake-list row for a client from its display name, first consented email and a status
 * string. Couples differ from every other type: they get no custom invitation and an empty status.
 */
package com.calvavex.simple.model.mapper.client

import com.calvavex.simple.R
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeHolder
import com.calvavex.simple.util.stringprovider.StringResources

class ClientToClientIntakeHolderMapper(
    private val stringProvider: StringResources
) {
    private fun getDisplayName(client: Client): String {
        // A null isMinor counts as not minor, so the plain display name is used.
        return if (client.isMinor == true) {
            stringProvider.formatStrings(R.string.send_intake_client_minor, client.clientDisplayName())
        } else client.clientDisplayName()
    }

    /**
     * Non-couple clients get the R.string.custom text; couples get an empty string.
     */
    private fun getStatus(client: Client): String {
        val isDefault = client.thisType != "ClientCouple"
        return when {
            isDefault -> stringProvider.formatStrings(R.string.custom)
            else -> ""
        }
    }

    fun create(client: Client): ClientIntakeHolder {
        val id = client.externalId
        val displayName = getDisplayName(client)
        // Takes the first email with consent given. A null email list or no consenting email gives
        // "".
        val email = client.emails?.firstOrNull { it.emailConsentGiven }?.address ?: ""
        val customInvitation = client.thisType != "ClientCouple"
        val status = getStatus(client)
        return ClientIntakeHolder(id, displayName, email, customInvitation, false, status)
    }
}
