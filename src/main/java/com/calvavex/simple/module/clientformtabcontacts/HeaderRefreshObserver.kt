/*
 * Invalidates the sticky header decoration's cached headers whenever the adapter reports a full
 * data change through onChanged.
 */
package com.calvavex.simple.module.clientformtabcontacts

import androidx.recyclerview.widget.RecyclerView
import sticky.header.StickyHeaderItemDecoration

class HeaderRefreshObserver(private val headerDecoration: StickyHeaderItemDecoration) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        headerDecoration.invalidateHeaders()
    }
}
