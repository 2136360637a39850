package com.calvavex.simple.module.messenger.conversation

import androidx.recyclerview.widget.RecyclerView
import decoration.HeaderItemDecoration

/**
 * Only onChanged clears the cache; range-level notifications leave cached headers in place.
 */
class TimeHeaderObserver(private val headerDecoration: HeaderItemDecoration) : RecyclerView.AdapterDataObserver() {
	override fun onChanged() {
		headerDecoration.clearHeaderCache()
	}
}
