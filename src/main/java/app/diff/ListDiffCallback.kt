/*
 * Feeds two lists to DiffUtil and matches items by equals for both identity and contents, so an
 * item whose fields change counts as a different item.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    var oldItems: List<Any?>,
    var newItems: List<Any?>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
