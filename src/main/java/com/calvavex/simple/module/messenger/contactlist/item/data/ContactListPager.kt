package com.calvavex.simple.module.messenger.contactlist.item.data

import com.calvavex.simple.module.messenger.contactlist.item.ContactViewState
import com.calvavex.simple.util.SchedulersProvider

import ef.m_2

import t2.g_2
import t2.k_2

class ContactListPager(
    private val dataSourceFactory: ContactListDataSourceFactory,
    private val schedulerProvider: SchedulersProvider
) {
    /**
     * Each call wraps the same factory, so scope and search text stay fixed for every list this
     * pager builds.
     */
    fun build(): m_2<g_2<ContactViewState>> {
        val config = g_2.f_2.a_2()
            .b(false)
            .c(20)
            .d(20)
            .a()

        return k_2(dataSourceFactory, config)
            .c(schedulerProvider.getScheduler())
            .a()
    }
}
