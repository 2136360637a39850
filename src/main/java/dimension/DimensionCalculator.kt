/*
 * Fills a caller's rect with a view's margins.
 */
package dimension

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Measures the space around a view.
 */
class DimensionCalculator {
    /** Sets the rect to the view's left, top, right and bottom margins; 0 where it has none. */
    fun calculateDimensions(margins: Rect, view: View) {
        val layoutParams = view.layoutParams
        // Only MarginLayoutParams carry margins, so any other params zero the rect rather than
        // leave values from a previous call in it.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            margins.set(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
        } else {
            margins.set(0, 0, 0, 0)
        }
    }
}
