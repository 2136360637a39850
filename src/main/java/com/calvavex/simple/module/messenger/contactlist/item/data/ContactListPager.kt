/*
 * Wraps the contact data-source factory in an Rx observable that emits a new paged contact list
 * each time a data source is created.
 */
package com.calvavex.simple.module.messenger.contactlist.item.data

import com.calvavex.simple.module.messenger.contactlist.item.ContactViewState
import com.calvavex.simple.util.SchedulersProvider

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Observable

class ContactListPager(
    private val dataSourceFactory: ContactListDataSourceFactory,
    private val schedulerProvider: SchedulersProvider
) {
    fun build(): Observable<PagedList<ContactViewState>> {
        // The first load and each later page both ask for 20 contacts. Placeholders are off, so
        // the list holds only loaded rows.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()

        // Loads, including the blocking first one, run on the provider's scheduler.
        return RxPagedListBuilder(dataSourceFactory, config)
            .setFetchScheduler(schedulerProvider.scheduler)
            .buildObservable()
    }
}
