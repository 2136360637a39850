/*
 * An implementer maps each item position to a header id and supplies header view holders of type
 * VH, created from a parent ViewGroup and then bound for a position.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Supplies the sticky section headers drawn over a list: items with the same header id share one
 * header, built and bound like a list row.
 */
interface StickyHeaderAdapter<VH : RecyclerView.ViewHolder> {
    fun getHeaderId(position: Int): Long

    fun getItemCount(): Int

    fun onCreateViewHolder(viewGroup: ViewGroup): VH

    fun onBindViewHolder(headerViewHolder: VH, position: Int)
}
