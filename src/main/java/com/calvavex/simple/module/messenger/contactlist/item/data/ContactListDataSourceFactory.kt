/*
 * Builds a new contact-list data source for one fixed scope and search text each time paging asks
 * for one, such as after the current source is invalidated.
 */
package com.calvavex.simple.module.messenger.contactlist.item.data

import com.calvavex.messaging.model.ContactScope
import com.calvavex.messaging.network.ApiManager
import com.calvavex.simple.module.messenger.contactlist.item.ContactViewState

import androidx.paging.DataSource

class ContactListDataSourceFactory(private val apiManager: ApiManager, private val scope: ContactScope, private val searchText: String?) :
    DataSource.Factory<Int, ContactViewState>() {

    override fun create(): DataSource<Int, ContactViewState> =
        ContactListDataSource(apiManager, scope, searchText)

}
