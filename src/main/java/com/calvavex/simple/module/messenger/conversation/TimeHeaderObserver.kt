/*
 * Notifies the sticky header decoration whenever the adapter reports a full change.
 */
package com.calvavex.simple.module.messenger.conversation

import androidx.recyclerview.widget.RecyclerView
import sticky.header.StickyHeaderItemDecoration

class TimeHeaderObserver(private val headerDecoration: StickyHeaderItemDecoration) : RecyclerView.AdapterDataObserver() {
	/**
	 * Only the full-change callback is handled; item-range notifications leave cached headers as
	 * they are.
	 */
	override fun onChanged() {
		headerDecoration.invalidateHeaders()
	}
}
