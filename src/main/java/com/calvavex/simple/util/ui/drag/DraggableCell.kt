/*
 * Callbacks DragItemTouchCallback invokes when a row is picked up and dropped.
 */
package com.calvavex.simple.util.ui.drag

/**
 * A row that shows when it is picked up for dragging and when it is let go.
 */
interface DraggableCell {
    fun onItemSelected()
    fun onItemClear()
}
