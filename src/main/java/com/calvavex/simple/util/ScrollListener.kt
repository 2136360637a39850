package com.calvavex.simple.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val threshold: Int, private val loadMoreAction: () -> Unit) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            ?: throw IllegalStateException("Pagination is implemented only for LinearLayoutManager")
        val countItem = recyclerView.adapter?.itemCount ?: 0
        val updatedLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // For example, with threshold 5 and 20 items, 15 from findLastVisibleItemPosition() triggers loading. This repeats
        // on every scroll event while the condition holds.
        if (updatedLastVisibleItemPosition + threshold >= countItem) {
            loadMoreAction()
        }
    }
}
