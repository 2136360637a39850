/*
 * Supplies a ViewPager with fragments kept by position in a sparse array; putFragment and
 * removeFragment change that array and then notify the pager so it rebuilds its pages.
 */
package app.pager

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

@Suppress("DEPRECATION")
class PageFragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {
    val fragments = SparseArray<Fragment>()

    /**
     * A position with no stored fragment yields null from the sparse array.
     */
    override fun getItem(position: Int): Fragment = fragments.get(position)

    fun putFragment(position: Int, fragment: Fragment) {
        fragments.put(position, fragment)
        notifyDataSetChanged()
    }

    fun removeFragment(position: Int) {
        fragments.remove(position)
        notifyDataSetChanged()
    }

    /**
     * The count is the number of stored entries, so positions must run from 0 without gaps; with
     * entries at 0 and 2 the pager asks for positions 0 and 1.
     */
    override fun getCount(): Int = fragments.size()

    companion object
}
