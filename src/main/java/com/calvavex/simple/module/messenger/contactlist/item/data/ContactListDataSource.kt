package com.calvavex.simple.module.messenger.contactlist.item.data

import com.calvavex.messaging.model.Contact
import com.calvavex.messaging.model.ContactScope
import com.calvavex.messaging.network.ApiManager
import com.calvavex.simple.model.realm.asRealmObject
import com.calvavex.simple.model.realm.asViewState
import com.calvavex.simple.module.messenger.contactlist.item.ContactViewState
import androidx.paging.PageKeyedDataSource
import app.jsonapi.extractMeta
import timber.log.Timber

class ContactListDataSource(
    private val apiManager: ApiManager,
    private val scope: ContactScope,
    private val searchText: String?
) : PageKeyedDataSource<Int, ContactViewState>() {

    // Loads the first page synchronously.
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ContactViewState>) {
        // Always requests page 1 and blocks the caller until the request ends. On failure the
        // callback is never called; the error is thrown so the list's subscriber gets it, unless
        // the wait was interrupted because that subscriber was disposed.
        var error: Throwable? = null
        apiManager.getContacts(1, params.requestedLoadSize, searchText, scope)
            .blockingSubscribe(
                { document ->
                    val contacts = document.asArrayDocument<Contact>()
                        .map { contact -> contact.asRealmObject().asViewState() }
                    val totalCount = document.extractMeta().recordCount
                    // Next key 2 continues the params.key + 1 step used in loadAfter.
                    callback.onResult(contacts, 0, totalCount, 1, 2)
                },
                { err -> Timber.e(err); error = err }
            )
        error?.takeIf { it !is InterruptedException }?.let { throw it }
    }

    /**
     * Unlike the first page, this runs asynchronously and the subscription is not kept.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ContactViewState>) {
        apiManager.getContacts(params.key, params.requestedLoadSize, searchText, scope)
            .subscribe(
                { document ->
                    val contacts = document.asArrayDocument<Contact>()
                        .map {
                            it.asRealmObject().asViewState()
                        }
                    callback.onResult(contacts, params.key + 1)
                },
                { err -> Timber.e(err) }
            )
    }

    /**
     * Nothing loads before page 1, so this callback is never called.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ContactViewState>) = Unit

    companion object
}
