package com.calvavex.simple.module.clientshareddocs

import androidx.recyclerview.widget.RecyclerView
import decoration.HeaderItemDecoration

/**
 * Only onChanged is overridden, so item-range notifications leave the headers as they are.
 */
class AdapterChangeObserver(private val decoration: HeaderItemDecoration) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        decoration.invalidateHeaders()
    }
}
