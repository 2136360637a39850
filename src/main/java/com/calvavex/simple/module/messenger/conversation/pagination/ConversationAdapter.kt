package com.calvavex.simple.module.messenger.conversation.pagination

import android.content.Context
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import t2.a_2
import t2.g_2

/**
 * RecyclerView adapter for conversation messages.
 */
class ConversationAdapter(context: Context) : CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(context) {

    /**
     * Item lookups and the count come from this object, not from a list held by the adapter.
     */
    private val differConfig = a_2(this, MessageDiffCallback())

    /**
     * Throws if the entry at this position is null.
     */
    override fun getItem(position: Int): SectionHeaderAdapter.HeaderTitleProvider = differConfig.a(position)!!

    override fun getItemCount(): Int = differConfig.b()

    fun submitList(update: g_2<SectionHeaderAdapter.HeaderTitleProvider>) {
        differConfig.e(update)
    }
}
