/*
 * Handles month changes in the toolbar's condensed calendar, acting only while the dropdown is
 * expanded.
 */
package com.calvavex.simple.module.calendar

import androidx.viewpager.widget.ViewPager

class CalendarPageChangeListener(private val fragment: CalendarControllerFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        if (!fragment.toolbarExtraViewsDelegate.isExpanded) {
            return
        }

        fragment.run {
            // Sets the selected date to the month's start without rescrolling the pager that
            // already shows it.
            val date = calendarPageAdapter.getMonthStart(position)
            updateSelectedDate(date?.toDate(), false)

            if (!loading) {
                // Near the end more is loaded: with 12 months, positions 10 and 11 trigger
                // tryLoadMore unless moreAvailable is false.
                if ((schedule?.moreAvailable != false)
                    && (position >= calendarPageAdapter.count - 2)
                ) {
                    tryLoadMore()
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
