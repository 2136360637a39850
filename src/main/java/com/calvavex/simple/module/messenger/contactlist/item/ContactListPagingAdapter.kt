/*
 * Feeds paged contacts to the cell-based adapter. Each submitted page goes to an
 * AsyncPagedListDiffer, which reports changes back to this adapter, and item lookups and counts
 * are read from the differ's current list.
 */
package com.calvavex.simple.module.messenger.contactlist.item

import android.content.Context
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil

/**
 * Adapter for displaying a list of [ContactViewState] items.
 */
class ContactListPagingAdapter(context: Context) : CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(context) {

    @Suppress("UNCHECKED_CAST")
    private val differConfig = AsyncPagedListDiffer(this, ContactDiffCallback() as DiffUtil.ItemCallback<ContactViewState>)

    /**
     * If the differ returns null at this position, the !! assertion throws.
     */
    override fun getItem(position: Int): SectionHeaderAdapter.HeaderTitleProvider = differConfig.getItem(position)!!

    override fun getItemCount() = differConfig.itemCount

    fun submitList(update: PagedList<ContactViewState>) = differConfig.submitList(update)
}
