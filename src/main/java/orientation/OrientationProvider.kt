package orientation

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells the sticky header code how a list is laid out.
 */
interface OrientationProvider {
    /** RecyclerView.VERTICAL or RecyclerView.HORIZONTAL. */
    fun getOrientation(recyclerView: RecyclerView): Int

    /**
     * The step from an item to the neighbour whose header it is compared with: -1 (the item
     * before) normally, +1 when the layout is reversed.
     */
    fun getHeaderOffset(recyclerView: RecyclerView): Int
}
