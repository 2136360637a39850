package com.calvavex.simple.module.billingserviceorder

import androidx.recyclerview.widget.RecyclerView
import sticky.header.StickyHeaderItemDecoration

// Refreshes the section headers whenever the adapter data changes
class ReorderDataObserver(
    private val headerItemDecoration: StickyHeaderItemDecoration
) : RecyclerView.AdapterDataObserver() {

    /**
     * Only full-data changes reach here. Range notifications such as moves use the base no-op
     * methods and leave headers as they are.
     */
    override fun onChanged() {
        headerItemDecoration.invalidateHeaders()
    }
}
