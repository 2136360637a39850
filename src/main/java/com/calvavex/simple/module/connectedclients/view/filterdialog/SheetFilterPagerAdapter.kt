/*
 * Supplies one SheetFilterView page for each entry in states, and titles each page from titles at
 * the same index. A page is built on demand, given the shared filter listener and its list of cell
 * states, then added to the container. The view itself is the page key, and destroying a page only
 * detaches it.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.calvavex.simple.module.connectedclients.model.viewstate.ClientsFilterCellState

internal class SheetFilterPagerAdapter(val context: Context) : PagerAdapter() {
    var states: List<List<ClientsFilterCellState>> = ArrayList()
    var titles: List<CharSequence> = ArrayList()
    /**
     * Must be set through setListener before the first page is built, since instantiateItem reads
     * it and reading a lateinit before it is assigned throws.
     */
    private lateinit var clientsFilterViewListener: SheetFilterView.FilterViewListener

    fun setListener(listener: SheetFilterView.FilterViewListener) {
        clientsFilterViewListener = listener
    }

    override fun getCount(): Int = states.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return SheetFilterView(context).apply {
            setListener(this@SheetFilterPagerAdapter.clientsFilterViewListener)
            state = states[position]
        }.also {
            container.addView(it)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }
}
