/*
 * Picks the toolbar title from the state manager's current view state. The title is the contact
 * name, a couple's last name, or a label that joins the edit or create string with the contact or
 * client string.
 */
package com.calvavex.simple.module.clientform.util

import com.calvavex.simple.R
import com.calvavex.simple.module.clientform.model.ClientFormStateManager
import com.calvavex.simple.util.stringprovider.StringResources

/**
 * Resolves the screen title for the Client Form toolbar.
 */
class ClientFormTitleProvider(
    private val stateHolder: ClientFormStateManager,
    private val stringProvider: StringResources,
) {

    fun titleFor(rootDestinationId: Int): String {
        var title = stateHolder.clientFormViewState.contactName()
        title = when {
            // For couples the last name from the name view state replaces the contact name, and
            // the contact name is kept when that last name is null.
            title.isNotEmpty() && stateHolder.clientFormViewState.isCouple() ->
                stateHolder.clientFormViewState.clientFormNameViewState.lastName ?: title
            title.isEmpty() || stateHolder.clientFormViewState.isCouple() -> {
                val type = if (stateHolder.clientFormViewState.isContact() &&
                    !stateHolder.clientFormViewState.isClientForCouple
                ) R.string.contact else R.string.client
                // A positive rootDestinationId picks the edit string; zero or negative picks
                // create.
                val action = if (rootDestinationId > 0) R.string.edit else R.string.create
                "${stringProvider.formatStrings(action)} ${stringProvider.formatStrings(type)}"
            }
            else -> title
        }
        return title
    }
}
