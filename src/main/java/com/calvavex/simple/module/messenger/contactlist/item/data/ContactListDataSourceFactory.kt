package com.calvavex.simple.module.messenger.contactlist.item.data

import com.calvavex.messaging.model.ContactScope
import com.calvavex.messaging.network.ApiManager
import com.calvavex.simple.module.messenger.contactlist.item.ContactViewState

import t2.d_2

class ContactListDataSourceFactory(private val apiManager: ApiManager, private val scope: ContactScope, private val searchText: String?) :
    d_2.a_2<Int, ContactViewState>() {

    /**
     * Every call builds a fresh source with the same scope and searchText. Other search text needs
     * a new factory.
     */
    override fun a(): d_2<Int, ContactViewState> =
        ContactListDataSource(apiManager, scope, searchText)

}
