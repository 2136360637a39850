/*
 * Sets per-item offsets in a RecyclerView from a horizontal and a vertical spacing, with optional
 * custom offsets for the list's outer edges. getItemOffsets asks getEdgeOffset for each side, and
 * getEdgeOffset uses getEdge to find which single edge, if any, the item sits on for the current
 * layout manager. Inner items get half the spacing on every side. Edge items get zero on every
 * side unless includeEdge is set. In that case the side facing the edge uses the offset stored
 * through setEdgeOffset.
 */
package com.calvavex.simple.util.recycleritemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
Use this wherever you need individual spaces set for padding from each edge of an item view
**/
class CustomEdgesItemSpaceDecoration(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0,
    private val spanCount: Int = 1,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {
    enum class Edge {
        LEFT, TOP, RIGHT, BOTTOM;
    }

    /**
     * Custom offsets keyed by edge, filled by setEdgeOffset and read on each offset pass. They
     * only take effect when includeEdge is true.
     */
    private val edgeSpacings: MutableMap<Edge, Int> = mutableMapOf()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // All four sides are worked out from this one position, so an edge item has its edge
        // decided once and the same answer applies to every side.
        val position = parent.getChildAdapterPosition(view)
        outRect.top = getEdgeOffset(Edge.TOP, position, parent)
        outRect.left = getEdgeOffset(Edge.LEFT, position, parent)
        outRect.right = getEdgeOffset(Edge.RIGHT, position, parent)
        outRect.bottom = getEdgeOffset(Edge.BOTTOM, position, parent)
    }

    private fun getEdgeOffset(edge: Edge, position: Int, recyclerView: RecyclerView): Int {
        // A missing adapter counts as zero items.
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        val defaultSpacing = when (edge) {
            Edge.LEFT, Edge.RIGHT -> horizontalSpacing
            Edge.TOP, Edge.BOTTOM -> verticalSpacing
        }
        val currentEdges = getEdge(position, itemCount, recyclerView.layoutManager)
        return when (currentEdges) {
            // Inner item: half spacing per side. With horizontalSpacing 16 and verticalSpacing 8
            // this gives left/right 8 and top/bottom 4.
            null -> defaultSpacing / 2
            else -> when (includeEdge) {
                // Only the side matching the item's edge gets the custom value. For a vertical
                // list where TOP was set to 24, item 0 gets top 24, left/right 8 and bottom 4.
                true -> when (currentEdges == edge && edgeSpacings.containsKey(currentEdges)) {
                    true -> edgeSpacings[currentEdges]
                    false -> defaultSpacing / 2
                }
                // Without includeEdge, an item on an edge gets no offset on any side.
                false -> 0
            }
        } ?: 0
    }

    /**
     * Find edges via adapter item position and arrangement (layout manager type, orientation).
     * @return single [Edge] if it has been found, or null if not.
     * @param position adapter item position.
     * @param itemCount number of items in the adapter.
     * @param layoutManager layout manager of the current RecyclerView.
     */
    private fun getEdge(
        position: Int,
        itemCount: Int,
        layoutManager: RecyclerView.LayoutManager?
    ): Edge? {
        // GridLayoutManager extends LinearLayoutManager, so grids are excluded here
        val isLinearLayoutManager = layoutManager is LinearLayoutManager && layoutManager !is GridLayoutManager
        // Layouts other than a LinearLayoutManager are treated as vertical.
        val linearOrientation = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.orientation
            is GridLayoutManager -> layoutManager.orientation
            else -> LinearLayoutManager.VERTICAL
        }
        return when (isLinearLayoutManager) {
            true -> when (position) {
                0 -> when (linearOrientation == LinearLayoutManager.HORIZONTAL) {
                    true -> Edge.LEFT
                    false -> Edge.TOP
                }
                // For a single-item list, position 0 matches the first branch, so that item gets
                // LEFT or TOP and never the end edge.
                itemCount - 1 -> when (linearOrientation == LinearLayoutManager.HORIZONTAL) {
                    true -> Edge.RIGHT
                    false -> Edge.BOTTOM
                }
                else -> null
            }
            false -> when (layoutManager is GridLayoutManager) {
                true -> when {
                    position < spanCount -> when (linearOrientation == LinearLayoutManager.HORIZONTAL) {
                        true -> Edge.LEFT
                        false -> Edge.TOP
                    }
                    // The last row is taken as positions above itemCount minus spanCount. With 10
                    // items and spanCount 3, that is positions 8 and 9.
                    position > (itemCount - spanCount) -> when (linearOrientation == LinearLayoutManager.HORIZONTAL) {
                        true -> Edge.RIGHT
                        false -> Edge.BOTTOM
                    }
                    else -> null
                }
                // Other layout managers report no edge, so every item gets half spacing.
                false -> null
            }
        }
    }

    /**
     * Sets custom offset to specified edge.
     */
    fun setEdgeOffset(edge: Edge, offset: Int) {
        // Replaces any earlier offset for the same edge.
        edgeSpacings[edge] = offset
    }

}
