/*
 * Gives DiffUtil two lists to compare, where items count as the same only when equals holds, so an
 * edited item is reported as a removal plus an insertion rather than a change.
 */
package app.diff2

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    var oldItems: List<Any>,
    var newItems: List<Any>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
        return oldItems[oldItemPos] == newItems[newItemPos]
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
        return oldItems[oldItemPos] == newItems[newItemPos]
    }
}
