/*
 * Connects ItemTouchHelper to a DraggableCellAdapter. Each step of a drag over another row swaps
 * the two items in the adapter, and rows that implement DraggableCell are told when a drag starts
 * and when it ends.
 */
package com.calvavex.simple.util.ui.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves rows up and down in a DraggableCellAdapter; drags are started by the screen, and rows
 * cannot be swiped away.
 */
class DragItemTouchCallback(private val adapter: DraggableCellAdapter<*>) : ItemTouchHelper.Callback() {

    /**
     * A long press starts no drag; the screen has to call ItemTouchHelper.startDrag itself.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    /**
     * Rows move only up and down; the swipe flags are 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Called once for each row passed, so a long drag is a chain of neighbour swaps, e.g.
        // moving row 0 to row 2 swaps 0 with 1, then 1 with 2. Returning true tells the helper the
        // move took place.
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // When a drag ends the state is idle and the holder is null, so only the start of a drag
        // reaches onItemSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? DraggableCell)?.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super resets the helper's translation of the view first; then the row restores its own
        // look.
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? DraggableCell)?.onItemClear()
    }
}
