/*
 * Converts between the messaging library's Contact, its Realm copy MessagingContact and the
 * contact list's ContactViewState. JvmName fixes the Java-facing class name to MessagingContactKt.
 */
@file:JvmName("MessagingContactKt")

package com.calvavex.simple.model.realm

import com.calvavex.messaging.model.Contact
import com.calvavex.simple.module.messenger.contactlist.item.ContactViewState

fun Contact.asRealmObject(): MessagingContact {
    return MessagingContact().apply {
        setContactId(this@asRealmObject.id)
        setName(this@asRealmObject.name)
        setOrganizationId(this@asRealmObject.organizationId)
        setExternalScope(this@asRealmObject.externalScope)
        setExternalId(this@asRealmObject.externalId)
        // A null isRecent is stored as false, so a round trip through toContact returns false, not
        // null.
        setRecent(this@asRealmObject.isRecent ?: false)
        setRole(this@asRealmObject.role)
    }
}

fun MessagingContact.asViewState(): ContactViewState {
    return ContactViewState(name = getName(),
        externalScope = getExternalScope(),
        id = getContactId() ?: "")
}

/**
 * Copies all seven stored fields back into a new Contact, reversing asRealmObject.
 */
fun MessagingContact.toContact(): Contact {
    val contact = Contact()
    contact.id = getContactId()
    contact.name = getName()
    contact.organizationId = getOrganizationId()
    contact.externalScope = getExternalScope()
    contact.externalId = getExternalId()
    contact.isRecent = isRecent()
    contact.role = getRole()
    return contact
}
