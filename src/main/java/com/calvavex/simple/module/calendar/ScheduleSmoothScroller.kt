package com.calvavex.simple.module.calendar

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Used by ScheduleFragment for animated jumps to a position.
 */
class ScheduleSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * Fixed snap preference of -1 for every scroll.
     */
    override fun getVerticalSnapPreference(): Int = -1
}
