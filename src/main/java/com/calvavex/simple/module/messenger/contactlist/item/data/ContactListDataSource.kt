package com.calvavex.simple.module.messenger.contactlist.item.data

import com.calvavex.messaging.model.Contact
import com.calvavex.messaging.model.ContactScope
import com.calvavex.messaging.network.ApiManager
import com.calvavex.simple.model.realm.asRealmObject
import com.calvavex.simple.model.realm.asViewState
import com.calvavex.simple.module.messenger.contactlist.item.ContactViewState

import t2.e_2

class ContactListDataSource(
    private val apiManager: ApiManager,
    private val scope: ContactScope,
    private val searchText: String?
) : e_2<Int, ContactViewState>() {

    // Loads the first page synchronously.
    override fun p(params: e_2.e_3<Int>, callback: e_2.c_2<Int, ContactViewState>) {
        // Always requests page 1 and blocks the caller until the request ends. On failure the
        // callback is never called.
        apiManager.getContacts(1, params.a, searchText, scope)
            .blockingSubscribe(
                { document ->
                    val contacts = i9.a_2.a<Contact>(document)
                        .map { contact -> contact.asRealmObject().asViewState() }
                    val totalCount = i9.a_2.c(document).recordCount
                    // Next key 2 continues the params.a + 1 step used in n.
                    callback.a(contacts, 0, totalCount, 1, 2)
                },
                { err -> bk.a_2.a.c(err) }
            )
    }

    /**
     * Unlike the first page, this runs asynchronously and the subscription is not kept.
     */
    override fun n(params: e_2.f_2<Int>, callback: e_2.a_2<Int, ContactViewState>) {
        apiManager.getContacts(params.a, params.b, searchText, scope)
            .subscribe(
                { document ->
                    val contacts = i9.a_2.a<Contact>(document)
                        .map {
                            it.asRealmObject().asViewState()
                        }
                    callback.a(contacts, params.a + 1)
                },
                { err -> bk.a_2.a.c(err) }
            )
    }

    /**
     * Nothing loads before page 1, so this callback is never called.
     */
    override fun o(params: e_2.f_2<Int>, callback: e_2.a_2<Int, ContactViewState>) = Unit

    companion object
}
