/*
 * Declares building a header for a list position and dropping the headers already built.
 */
package cache

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds the header view shown above an item.
 */
interface HeaderViewFactory {
    fun getHeaderView(parent: RecyclerView, position: Int): View

    /** Drops built headers, so the next draw builds them again from the adapter. */
    fun invalidate()
}
