/*
 * Does the geometry for sticky list headers. isHeaderPosition compares adapter header ids to find
 * where sections start, isChildOverlapping finds the item at the list's leading edge, and
 * placeHeader works out a header's rect from its child, its margins and the first item of the next
 * section. All of them read orientation and neighbour direction from OrientationProvider and
 * margins from DimensionCalculator.
 */
package sticky.header

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.StickyHeaderAdapter
import dimension.DimensionCalculator
import orientation.OrientationProvider

/**
 * Decides which items get a header and where each header is drawn.
 */
class HeaderPlacer(
    private val adapter: StickyHeaderAdapter<*>,
    private val orientationProvider: OrientationProvider,
    private val dimensionCalculator: DimensionCalculator
) {
    /**
     * Scratch rect that calculateDimensions refills on every use, so no values carry over from one
     * call to the next.
     */
    private val margins = Rect()

    /**
     * True for the item at the start of the list's visible area: the sticky header of its section
     * is drawn over it. A negative header id means the item has no header.
     */
    fun isChildOverlapping(child: View, orientation: Int, position: Int): Boolean {
        dimensionCalculator.calculateDimensions(margins, child)
        // The child's outer edge, including its margin, along the scroll direction.
        val start = if (orientation == RecyclerView.VERTICAL) child.top - margins.top else child.left - margins.left
        // A child whose parent is not a RecyclerView is measured against a start of 0.
        val parentStart = (child.parent as? RecyclerView)?.let {
            if (orientation == RecyclerView.VERTICAL) it.paddingTop else it.paddingLeft
        } ?: 0
        // The <= counts an item that sits exactly at the padding or has scrolled past it, e.g. top
        // -20 against paddingTop 8.
        return start <= parentStart && adapter.getHeaderId(position) >= 0
    }

    /**
     * True when the item starts a section: it is the first one, or its neighbour (offset -1 or +1,
     * see OrientationProvider) has another header id.
     */
    fun isHeaderPosition(position: Int, offset: Int): Boolean {
        if (adapter.getHeaderId(position) < 0) return false
        val neighbour = position + offset
        // With no neighbour in range, the first item (or the last one in a reversed layout) always
        // starts a section.
        if (neighbour < 0 || neighbour >= adapter.getItemCount()) return true
        // With header ids 5, 5, 7 and offset -1, position 1 is not a header (5 equals 5) but
        // position 2 is (7 differs from 5).
        return adapter.getHeaderId(position) != adapter.getHeaderId(neighbour)
    }

    /**
     * Sets bounds to where the header goes: just before the child, or for a sticky header at the
     * start of the list, pushed back by the next section's header when that one arrives.
     */
    fun placeHeader(bounds: Rect, parent: RecyclerView, header: View, child: View, sticky: Boolean) {
        val vertical = orientationProvider.getOrientation(parent) == RecyclerView.VERTICAL
        dimensionCalculator.calculateDimensions(margins, header)
        if (vertical) {
            val left = parent.paddingLeft + margins.left
            // The header ends just above the child, e.g. child top 300, header height 40 and
            // bottom margin 4 give top 256.
            var top = child.top - header.height - margins.bottom
            if (sticky) {
                // A sticky header stays at the top padding after its child scrolls off, e.g. top
                // -100 with paddingTop 0 and margin 0 becomes 0.
                top = maxOf(top, parent.paddingTop + margins.top)
                // When the next section's first item comes close, the header is pushed up: next at
                // 30, height 40 and margin 4 give top min(0, -14) = -14.
                nextSectionStart(parent, child, vertical)?.let { next -> top = minOf(top, next - header.height - margins.bottom) }
            }
            bounds.set(left, top, left + header.width, top + header.height)
        } else {
            // Mirrors the vertical case on the x axis, with top fixed at the padding and left
            // computed from the child.
            val top = parent.paddingTop + margins.top
            var left = child.left - header.width - margins.right
            if (sticky) {
                left = maxOf(left, parent.paddingLeft + margins.left)
                nextSectionStart(parent, child, vertical)?.let { next -> left = minOf(left, next - header.width - margins.right) }
            }
            bounds.set(left, top, left + header.width, top + header.height)
        }
    }

    /** Where the first later visible item that starts a new section begins, if any. */
    private fun nextSectionStart(parent: RecyclerView, child: View, vertical: Boolean): Int? {
        // Uses the same neighbour direction as isHeaderPosition, so a reversed layout finds
        // section starts the same way.
        val offset = orientationProvider.getHeaderOffset(parent)
        // Only children after this one in view order are scanned, and the first section start
        // found wins.
        for (i in parent.indexOfChild(child) + 1 until parent.childCount) {
            val next = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(next)
            // Children that have no adapter position are skipped.
            if (position != RecyclerView.NO_POSITION && isHeaderPosition(position, offset)) {
                return if (vertical) next.top else next.left
            }
        }
        // Null leaves the sticky header at its pinned place.
        return null
    }
}
