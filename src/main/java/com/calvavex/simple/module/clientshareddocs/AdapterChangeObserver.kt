/*
 * Clears the sticky header cache of a decoration whenever its adapter reports a full data set
 * change.
 */
package com.calvavex.simple.module.clientshareddocs

import androidx.recyclerview.widget.RecyclerView
import sticky.header.StickyHeaderItemDecoration

class AdapterChangeObserver(private val decoration: StickyHeaderItemDecoration) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        decoration.invalidateHeaders()
    }
}
