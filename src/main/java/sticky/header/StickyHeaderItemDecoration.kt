/*
 * Adds sticky section headers to a RecyclerView by reserving space in getItemOffsets and painting
 * headers in onDrawOver. One DefaultOrientationProvider is shared by the header view factory, the
 * placer and the drawer, so all three agree on direction and offset. In each frame, every bound
 * child that starts a section or is overlapped gets its header view from the factory and its
 * bounds from the placer, and is then drawn by StickyHeaderDrawer.
 */
package sticky.header

import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.StickyHeaderAdapter
import cache.CachedHeaderViewFactory
import cache.HeaderViewFactory
import dimension.DimensionCalculator
import orientation.DefaultOrientationProvider
import orientation.OrientationProvider

/**
 * [RecyclerView.ItemDecoration] implementation that provides sticky header
 * view support.
 */
class StickyHeaderItemDecoration(private val adapter: StickyHeaderAdapter<*>) :
    RecyclerView.ItemDecoration() {
    /**
     * Bounds keyed by adapter position; a Rect is created the first time a position is drawn, then
     * reused and overwritten on later frames.
     */
    private val headerCache = SparseArray<Rect>()
    private val headerPlacer: HeaderPlacer
    private val orientationProvider: OrientationProvider
    private val headerViewFactory: HeaderViewFactory
    private val headerDrawer: StickyHeaderDrawer

    /**
     * Creates an instance of [StickyHeaderItemDecoration].
     *
     * @param adapter The [StickyHeaderAdapter] from which to retrieve headers.
     */
    init {
        orientationProvider = DefaultOrientationProvider()
        headerViewFactory = CachedHeaderViewFactory(adapter, orientationProvider)
        headerPlacer = HeaderPlacer(adapter, orientationProvider, DimensionCalculator())
        headerDrawer = StickyHeaderDrawer(orientationProvider)
    }

    /**
     * Draws a header for every visible child that is overlapped by one or starts a header section.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val childCount = parent.childCount
        // Nothing is drawn when there are no laid-out children or the adapter reports no items.
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return
        }
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Children without an adapter position are skipped, since no header can be looked up
            // for them.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue
            }
            val shouldInvalidate = headerPlacer.isChildOverlapping(
                child,
                orientationProvider.getOrientation(parent),
                adapterPosition
            )
            if (shouldInvalidate ||
                headerPlacer.isHeaderPosition(adapterPosition, orientationProvider.getHeaderOffset(parent))
            ) {
                val header = headerViewFactory.getHeaderView(parent, adapterPosition)
                var bounds: Rect? = headerCache[adapterPosition]
                if (bounds == null) {
                    bounds = Rect()
                    headerCache.put(adapterPosition, bounds)
                }
                // The overlap flag is passed on to placeHeader, which writes the placement into
                // the cached bounds before they are used as the draw offset.
                headerPlacer.placeHeader(bounds, parent, header, child, shouldInvalidate)
                headerDrawer.drawHeader(parent, canvas, header, bounds)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A section's first item makes room for its header, which is drawn just before it.
        if (position != RecyclerView.NO_POSITION &&
            headerPlacer.isHeaderPosition(position, orientationProvider.getHeaderOffset(parent))
        ) {
            val header = headerViewFactory.getHeaderView(parent, position)
            // The reserved gap equals the header's measured size along the scroll axis; e.g. a 48
            // px tall header in a vertical list pushes its section's first item down by 48 px.
            if (orientationProvider.getOrientation(parent) == RecyclerView.VERTICAL) {
                outRect.top = header.height
            } else {
                outRect.left = header.width
            }
        }
    }

    /**
     * Invalidates any cached headers.
     */
    fun invalidateHeaders() {
        // Only the header view factory is reset; the bounds in headerCache remain and are
        // rewritten on the next draw.
        headerViewFactory.invalidate()
    }
}
