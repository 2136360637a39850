/*
 * Produces sticky header views for a RecyclerView. It asks the adapter for a header id per
 * position and reuses one view per id. On a miss it creates and binds a holder through the
 * adapter, measures the view against the list's size and padding, lays it out at the origin and
 * caches it. invalidate empties the cache, so every header is built again.
 */
package cache

import android.view.View
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.RecyclerView
import adapter.StickyHeaderAdapter
import orientation.OrientationProvider

/**
 * Builds each header once per header id, measured and laid out for the list, and keeps it until
 * invalidate().
 */
class CachedHeaderViewFactory(
    private val adapter: StickyHeaderAdapter<*>,
    private val orientationProvider: OrientationProvider
) : HeaderViewFactory {

    private val headerViews = LongSparseArray<View>()

    override fun getHeaderView(parent: RecyclerView, position: Int): View {
        val headerId = adapter.getHeaderId(position)
        // Positions that share a header id share one view, bound from the first position that
        // asked for it.
        headerViews.get(headerId)?.let { return it }

        @Suppress("UNCHECKED_CAST")
        val headerAdapter = adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>
        val holder = headerAdapter.onCreateViewHolder(parent)
        headerAdapter.onBindViewHolder(holder, position)
        val header = holder.itemView
        // Default params give getChildMeasureSpec below a width and height to read.
        if (header.layoutParams == null) {
            header.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The header spans the list across its scrolling direction and wraps its content along it.
        val widthSpec: Int
        val heightSpec: Int
        if (orientationProvider.getOrientation(parent) == RecyclerView.VERTICAL) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.UNSPECIFIED)
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.EXACTLY)
        }
        // The list's padding is taken off the available size. With an EXACTLY width of 1080 and 32
        // of padding, a MATCH_PARENT header measures 1048 wide.
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)
        header.measure(childWidth, childHeight)
        // Laid out at 0,0 with its measured size, so its bounds are set without the view being
        // attached to the list.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        headerViews.put(headerId, header)
        return header
    }

    override fun invalidate() {
        headerViews.clear()
    }
}
