/*
 * Adapts a paged list of header-title items to the cell-based RecyclerView adapter. An
 * AsyncPagedListDiffer owns the current list, diffs each submitted PagedList against it with
 * MessageDiffCallback and notifies this adapter. Item lookups and counts both read from that
 * differ.
 */
package com.calvavex.simple.module.messenger.conversation.pagination

import android.content.Context
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil

/**
 * RecyclerView adapter for conversation messages.
 */
class ConversationAdapter(context: Context) : CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(context) {

    @Suppress("UNCHECKED_CAST")
    private val differConfig = AsyncPagedListDiffer(this, MessageDiffCallback() as DiffUtil.ItemCallback<SectionHeaderAdapter.HeaderTitleProvider>)

    /**
     * The differ's getItem returns null for a placeholder slot that has not loaded yet, and the !!
     * turns that into an exception.
     */
    override fun getItem(position: Int): SectionHeaderAdapter.HeaderTitleProvider = differConfig.getItem(position)!!

    override fun getItemCount(): Int = differConfig.itemCount

    fun submitList(update: PagedList<SectionHeaderAdapter.HeaderTitleProvider>) {
        differConfig.submitList(update)
    }
}
