/*
 * Builds sticky section headers for the items of a wrapped CellAdapter. Every item at an in-range
 * position must implement HeaderItem, or the cast throws. Items with equal titles get the same
 * header id, so a run of such items shares one header.
 */
package com.calvavex.simple.module.settings.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import adapter.StickyHeaderAdapter

class SettingsHeaderAdapter(val adapter: CellAdapter<*>) :
    StickyHeaderAdapter<SettingsHeaderAdapter.HeaderViewHolder> {

    interface HeaderItem {
        val headerTitle: String
    }

    override fun getItemCount() = adapter.itemCount

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView? = itemView.findViewById(R.id.sectionTitleTextView)
    }

    /**
     * An in-range item's id is the absolute hash of its title. A position past the end uses the
     * position itself as the id, so position 5 with 3 items gives id 5.
     */
    override fun getHeaderId(position: Int): Long {
        val headerTitle = if (adapter.itemCount > position) {
            (adapter.items[position] as HeaderItem).headerTitle
        } else {
            null
        }
        return if (headerTitle == null) {
            position.toLong()
        } else {
            Math.abs(headerTitle.hashCode()).toLong()
        }
    }

    override fun onBindViewHolder(headerViewHolder: HeaderViewHolder, position: Int) {

        val headerTitle = if (adapter.itemCount > position) {
            (adapter.items[position] as HeaderItem).headerTitle
        } else {
            null
        }

        // The title view is nullable because the header layout might lack that id. A null or empty
        // title hides the view.
        headerViewHolder.titleTextView?.apply {
            visibility =
                if (headerTitle?.isNotEmpty() == true) View.VISIBLE else View.GONE
            text = headerTitle
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): HeaderViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.settings_list_header, viewGroup, false)
        return HeaderViewHolder(itemView)
    }
}
