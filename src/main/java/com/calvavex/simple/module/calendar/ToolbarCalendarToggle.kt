package com.calvavex.simple.module.calendar

import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout

class ToolbarCalendarToggle(private val appBarLayout: AppBarLayout,
                            private val toolbarTitle: TextView,
                            private val toolbarTitleArrow: ImageView,
                            val condensedCalendar: ViewPager) {

  interface OnExpandedChangeListener {
    fun onExpandedChanged(expanded: Boolean)
  }

  var isExpanded = false
    private set
  private var expandListener: OnExpandedChangeListener? = null
  private var lastOffset: Int? = null

  init {
    appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
      val abs = Math.abs(verticalOffset)
      val scrollRange = appBarLayout.totalScrollRange

      // With nothing to scroll, dividing by scrollRange is avoided and the bar counts as
      // collapsed.
      if (scrollRange == 0) {
        setExpandedState(false)
        return@OnOffsetChangedListener
      }
      // Each layout reports the offset again, also just before an animation that the title or
      // collapse started, so only a moved bar can flip the state they set.
      if (verticalOffset == lastOffset) return@OnOffsetChangedListener
      lastOffset = verticalOffset

      // Calculate a progress value from 0 to 180 to rotate the arrow.
      val angle = 180f - 180f * abs / scrollRange
      toolbarTitleArrow.rotation = angle

      // Offsets between the two ends leave the state unchanged, so only a fully open or fully
      // closed bar flips it.
      if (abs == 0)
        setExpandedState(true)
      else if (abs >= scrollRange)
        setExpandedState(false)
    })

    // The app bar keeps its offset when the month pages change its scroll range (the pages
    // arrive after the first collapse), so a collapsed dropdown is collapsed again.
    condensedCalendar.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
      if (!isExpanded && bottom - top != oldBottom - oldTop) appBarLayout.setExpanded(false, false)
    }

    appBarLayout.setExpanded(false)
    toolbarTitle.setOnClickListener { _ ->
      setExpandedState(!isExpanded)
      appBarLayout.setExpanded(isExpanded, true)
    }

    toolbarTitleArrow.setOnClickListener { _ -> toolbarTitle.callOnClick() }
  }

  fun collapse(animate: Boolean) {
    setExpandedState(false)
    appBarLayout.setExpanded(false, animate)
  }

  fun hide() {
    collapse(false)
    toolbarTitleArrow.visibility = View.GONE
    (condensedCalendar.parent as ViewGroup).visibility = View.GONE

    // Remove page listeners and the adapter.
    condensedCalendar.clearOnPageChangeListeners()
    // Detaching the adapter drops all pages, so show must install a new adapter through
    // calendarInitFunction.
    condensedCalendar.adapter = null
  }

  fun show(calendarInitFunction: (viewPager: ViewPager) -> Unit) {
    collapse(false)
    toolbarTitleArrow.visibility = View.VISIBLE
    (condensedCalendar.parent as ViewGroup).visibility = View.VISIBLE
    calendarInitFunction.invoke(condensedCalendar)
  }

  fun setExpandedState(expanded: Boolean) {
    // The listener hears only real changes; repeated calls with the same value are silent.
    if (isExpanded != expanded) {
      expandListener?.onExpandedChanged(expanded)
    }

    isExpanded = expanded
  }

  fun setExpandListener(expandListener: OnExpandedChangeListener?) {
    this.expandListener = expandListener
  }

  // Toggles the app bar's outline provider.
  fun setOutlineClipEnabled(enable: Boolean) {
    if (enable)
      appBarLayout.outlineProvider = ViewOutlineProvider.BOUNDS
    else
      appBarLayout.outlineProvider = null
  }
}
