package com.calvavex.simple.module.messenger.contactlist.item

import android.content.Context
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import t2.a_2
import t2.g_2

/**
 * Adapter for displaying a list of [ContactViewState] items.
 */
class ContactListPagingAdapter(context: Context) : CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(context) {

    private val differConfig = a_2(this, ContactDiffCallback())

    override fun getItem(position: Int): SectionHeaderAdapter.HeaderTitleProvider = differConfig.a(position)!!

    override fun getItemCount() = differConfig.b()

    fun submitList(update: g_2) = differConfig.e(update)
}
