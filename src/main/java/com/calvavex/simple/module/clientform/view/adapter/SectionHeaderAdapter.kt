/*
 * Supplies sticky section headers for a CellAdapter's rows by reading each item's title through
 * HeaderTitleProvider. getHeaderId turns a title into a numeric id, so items with equal titles
 * share one id. onBindViewHolder shows or hides the title and separator views of a holder built by
 * onCreateViewHolder. Every item of the wrapped adapter must implement HeaderTitleProvider,
 * because both methods cast it.
 */
package com.calvavex.simple.module.clientform.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import adapter.StickyHeaderAdapter
import kotlin.math.absoluteValue

/**
 * Sticky section headers for the items of a [CellAdapter]
 */
class SectionHeaderAdapter(
        private val adapter: CellAdapter<*>,
        private val layoutResId: Int = R.layout.layout_client_form_section_header
) : StickyHeaderAdapter<SectionHeaderAdapter.SectionHeaderViewHolder> {

  override fun getHeaderId(index: Int): Long {
    // An index past the wrapped adapter's end yields no title instead of an out-of-range lookup.
    val label = if (adapter.itemCount > index)
      (adapter.getItem(index) as HeaderTitleProvider).headerTitle
    else null
    // Equal titles give equal ids; a null title falls back to the index, so index 5 gives id 5.
    return label?.hashCode()?.absoluteValue?.toLong() ?: index.toLong()
  }

  override fun getItemCount(): Int {
    return adapter.itemCount
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup): SectionHeaderViewHolder {
    return SectionHeaderViewHolder(LayoutInflater.from(viewGroup.context).inflate(
        layoutResId,
        viewGroup,
        false
    ))
  }

  override fun onBindViewHolder(headerViewHolder: SectionHeaderViewHolder, index: Int) {
    val title = if (adapter.itemCount > index)
      (adapter.getItem(index) as HeaderTitleProvider).headerTitle
    else null
    headerViewHolder.titleView?.visibility = if (title != null) View.VISIBLE else View.GONE
    // The first header has no separator above it.
    headerViewHolder.separatorView?.visibility = if (index != 0) View.VISIBLE else View.GONE
    headerViewHolder.titleView?.text = title
  }

  class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView? = itemView.findViewById(R.id.sectionTitleTextView)
    val separatorView: View? = itemView.findViewById(R.id.separator)
  }

  /**
   * Provides header title
   */
  interface HeaderTitleProvider {
    val headerTitle: String?
  }
}
