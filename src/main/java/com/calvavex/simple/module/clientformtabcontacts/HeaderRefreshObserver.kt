package com.calvavex.simple.module.clientformtabcontacts

import androidx.recyclerview.widget.RecyclerView
import decoration.HeaderItemDecoration

class HeaderRefreshObserver(private val headerDecoration: HeaderItemDecoration) : RecyclerView.AdapterDataObserver() {

    /**
     * Only full data-set changes clear headers; range notifications leave them cached.
     */
    override fun onChanged() {
        headerDecoration.invalidateHeaders()
    }
}
