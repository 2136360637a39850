package com.calvavex.messaging.network.websocket

import com.calvavex.messaging.model.Contact
import moe.banana.jsonapi2.ArrayDocument

/**
 * A change to the contacts; receivers only learn that the contact list has to be synced again.
 */
data class ContactsEvent(val contacts: ArrayDocument<Contact>)
