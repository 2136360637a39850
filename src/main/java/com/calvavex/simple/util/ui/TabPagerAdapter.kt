/*
 * Keeps pages in two parallel lists, where index i of fragments and titles is the same page.
 * addFragment appends to both lists, and removeFragment drops one page by its title.
 */
package com.calvavex.simple.util.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

  private val fragments: MutableList<Fragment> = mutableListOf()
  private val titles: MutableList<String> = mutableListOf()

  override fun getItem(position: Int): Fragment {
    return fragments[position]
  }

  override fun getCount(): Int {
    return fragments.size
  }

  override fun getPageTitle(position: Int): CharSequence {
    return titles[position]
  }

  fun addFragment(fragment: Fragment, title: String) {
    fragments.add(fragment)
    titles.add(title)
  }

  fun containsTitle(title: String) = titles.contains(title)

  fun removeFragment(title: String) {
    // Scans from the end, so the last matching title is removed. The break stops after one removal
    // even when titles repeat.
    for (i in titles.indices.reversed()) {
      if (titles[i] == title) {
        titles.removeAt(i)
        // Removes the fragment only if one exists at that index.
        if (fragments.size > i) {
          fragments.removeAt(i)
        }
        break
      }
    }
  }
}
