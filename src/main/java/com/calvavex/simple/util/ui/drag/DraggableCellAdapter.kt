/*
 * The adapter side of drag reordering, driven by DragItemTouchCallback.
 */
package com.calvavex.simple.util.ui.drag

import android.content.Context
import com.calvavex.simple.adapter.base.CellAdapter
import java.util.Collections

/**
 * A CellAdapter whose rows can be moved by dragging; a move reorders the items list itself.
 */
class DraggableCellAdapter<T>(context: Context) : CellAdapter<T>(context) {

    fun onItemMove(fromPosition: Int, toPosition: Int) {
        // A swap equals a move of one place, which is what each onMove step asks for;
        // notifyItemMoved then animates without rebinding.
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }
}
