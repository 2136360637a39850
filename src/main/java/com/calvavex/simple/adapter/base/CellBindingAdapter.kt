/*
 * RecyclerView adapter base that keeps its rows in a list and applies bulk changes through
 * DiffUtil, matching rows by id and comparing contents by equality. Each bulk change computes the
 * diff while items still holds the old rows, then mutates the list and dispatches the result.
 * Subclasses build cells per view type, and each bound cell receives the adapter listener.
 */
package com.calvavex.simple.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class CellBindingAdapter<ITEM : IdentifiableItem, LISTENER : BindingCell.CellListener>(
    context: Context, var listener: LISTENER? = null
) : RecyclerView.Adapter<BindingCell<*, ITEM, LISTENER>>() {

    val items = mutableListOf<ITEM>()

    private val layoutInflater : LayoutInflater = LayoutInflater.from(context)

    open fun notifyUpdateForItemWithId(itemId: Int) {
        // Only the first item with a matching id is refreshed; an unknown id does nothing.
        val indexOf = items.indexOfFirst { it.id == itemId }
        if (indexOf >= 0) notifyItemChanged(indexOf)
    }

    fun insertItems(insertion : List<ITEM>) {
        // The diff is calculated before items changes because the callback reads the live list.
        DiffUtil.calculateDiff(buildDiffCallback(items, insertion)).let { diffResult ->
            items.clear()
            items.addAll(insertion)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    fun addItems(newItems : List<ITEM>) {
        // Example: with 3 items and 2 new ones, the diff reports insertions at positions 3 and 4.
        DiffUtil.calculateDiff(buildDiffCallback(items, items + newItems)).let { diffResult ->
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int = items.size

    open fun buildDiffCallback(oldList : List<ITEM>,
                               updateList : List<ITEM>) : DiffUtil.Callback
            = CellDiffCallback(items, updateList)

    fun clear() {
        DiffUtil.calculateDiff(buildDiffCallback(items, emptyList())).let { diffResult ->
            items.clear()
            diffResult.dispatchUpdatesTo(this)
        }
    }

    fun removeItem(itemId: Int) {
        // Removal skips DiffUtil, so only the first matching item is removed and notified.
        val indexOfFirst = items.indexOfFirst { it.id == itemId }
        if (indexOfFirst >= 0) {
            items.removeAt(indexOfFirst)
            notifyItemRemoved(indexOfFirst)
        }
    }

    override fun onBindViewHolder(
        holder: BindingCell<*, ITEM, LISTENER>, position: Int) {
        // Set on every bind because a recycled holder may have been bound earlier.
        holder.listener = listener
        holder.syncWithItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : BindingCell<*, ITEM, LISTENER>
            = buildCellForType<BindingCell<*, ITEM, LISTENER>>(layoutInflater, parent, viewType)

    abstract fun <T : BindingCell<*, ITEM, LISTENER>> buildCellForType(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) : T

    open class CellDiffCallback<ITEM : IdentifiableItem>(
        val oldList : List<ITEM>,
        val updateList : List<ITEM>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = updateList.size

        /**
         * Same id counts as the same row, so an edited item with an unchanged id is updated in
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == updateList[newItemPosition].id

        /**
         * Relies on ITEM equals; without a value-based equals, a rebuilt object always counts as
         * changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == updateList[newItemPosition]
    }
}
