/*
 * Tab layout that stretches the tab views across the screen width and gives each tab a text view
 * styled by its selection state. After a layout pass that changes its bounds, it recomputes
 * minimum widths, restyles the custom views and re-registers its selection listener. The listener
 * then swaps text appearances as the selection moves. A tag of "white" picks the white style pair
 * once, at construction.
 */
package com.calvavex.simple.module.clientform.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.tabs.TabLayout
import com.calvavex.simple.R

import kotlin.math.roundToInt

class WrapContentTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TabLayout(context, attrs, defStyleAttr) {

    private val selectedTextAppearance: Int
    private val textAppearance: Int
    /**
     * Acts only on custom views set by setupTextAppearance. For tabs without one, the safe casts
     * make it do nothing.
     */
    private val tabSelectionListener: OnTabSelectedListener = object : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            ((tab?.customView as AppCompatTextView?)?.setTextAppearance(selectedTextAppearance))
        }
        override fun onTabUnselected(tab: Tab?) {
            ((tab?.customView as AppCompatTextView?)?.setTextAppearance(textAppearance))
        }
        override fun onTabReselected(tab: Tab?) {}
    }

    init {
        if (tag == "white") {
            this.selectedTextAppearance = R.style.SimpleTabTextAppearance_Selected_White
            this.textAppearance = R.style.SimpleTabTextAppearance_White
        } else {
            this.selectedTextAppearance = R.style.SimpleTabTextAppearance_Selected
            this.textAppearance = R.style.SimpleTabTextAppearance
        }
    }

    /**
     * Runs at once only if a completed layout is pending no new pass. Otherwise it waits for the
     * next layout change through a listener that removes itself after one call.
     */
    fun distributeTabWidthsWhenLaidOut() {
        if (isLaidOut && !isLayoutRequested) {
            distributeTabWidths()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    distributeTabWidths()
                }
            })
        }
    }

    /**
     * Treats child 0 as the strip holding the tab views. It scales measured widths to the full
     * display width, not to this view's width.
     */
    private fun distributeTabWidths() {
        val tabStrip = getChildAt(0) as ViewGroup
        val tabCount = tabStrip.childCount

        val widths = mutableListOf<Int>()
        for (i in 0 until tabCount) {
            widths.add(tabStrip.getChildAt(i).width)
        }

        val tabStripWidthInPx = context.resources.displayMetrics.widthPixels
        val contentsSizeInPx = widths.sum()

        // Nothing is measured yet, and dividing by this sum would fail.
        if (contentsSizeInPx == 0) {
            return
        }

        // Scale the tab widths proportionally to the screen width
        val newWidths = mutableListOf<Int>()
        for (i in 0 until tabCount) {
            // Integer division truncates. With widths 100, 200 and 300 on a 1080 px screen this
            // gives 180, 360 and 540, which sum to 1080 with no extra width.
            newWidths.add(widths[i] * tabStripWidthInPx / contentsSizeInPx)
        }

        // Compute remaining empty screen width, if any, and distribute equally
        val extraWidth = if (newWidths.sum() < tabStripWidthInPx) {
            (tabStripWidthInPx - newWidths.sum()).toFloat() / tabCount.toFloat()
        } else {
            0f
        }

        // Finally, set the sizes!
        for (i in 0 until tabCount) {
            // Fewer than three tabs share the screen equally, for example two tabs on 1080 px get
            // 540 each.
            if (tabCount < 3) {
                tabStrip.getChildAt(i).minimumWidth = tabStripWidthInPx / tabCount
            } else {
                tabStrip.getChildAt(i).minimumWidth = newWidths[i] + (extraWidth.roundToInt())
            }
        }
    }

    /**
     * Re-registers the tab selection listener so that it is registered only once.
     */
    fun refreshTabListener() {
        // Removing first keeps a single registration however often layout runs.
        removeOnTabSelectedListener(tabSelectionListener)
        addOnTabSelectedListener(tabSelectionListener)
    }

    /**
     * Runs only when the bounds changed, so ordinary relayouts do not repeat the work.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            distributeTabWidths()
            setupTextAppearance()
            refreshTabListener()
        }
    }

    /**
     * Sets up the text appearance of each tab.
     *
     * The selected tab text has a different appearance than unselected ones.
     */
    fun setupTextAppearance() {
        for (position in 0 until tabCount) {
            val tab = getTabAt(position)
            if (tab != null) {
                // Reuses an existing custom view or creates one and installs it.
                val textView = (tab.customView as AppCompatTextView?) ?: AppCompatTextView(context)
                if (tab.customView == null) {
                    tab.setCustomView(textView)
                }
                textView.text = tab.text
                textView.setTextAppearance(
                    if (tab.isSelected) selectedTextAppearance else textAppearance,
                )
                // The safe calls skip this while the view has no layout params.
                textView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Redistribute the tab widths on the UI thread after updating the tab views
        (context as Activity).runOnUiThread { distributeTabWidths() }
    }
}
