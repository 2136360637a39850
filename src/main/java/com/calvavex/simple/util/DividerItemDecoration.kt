/*
 * Draws a drawable line under each visible RecyclerView row, inset from the left.
 */
package com.calvavex.simple.util

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R

/**
 * dividerHeight is in dp and, despite its name, sets the left inset. The line's thickness comes
 * from the drawable's intrinsic height.
 */
class DividerItemDecoration(context: Context, dividerHeight: Int = 16) : RecyclerView.ItemDecoration() {
    private val divider = ContextCompat.getDrawable(context, R.drawable.recycler_divider)
    private val dividerHeightPx: Int

    init {
        // Converts dp to pixels for the screen density: 16 dp at density 2.0 gives 32 px.
        dividerHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dividerHeight.toFloat(), context.resources.displayMetrics).toInt()
    }

    /**
     * Runs after the rows are drawn, so the line paints on top of them. No item offsets are
     * reserved, so the line lies over whatever is just below each row. A missing drawable draws
     * nothing.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        divider?.let {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight

                divider.setBounds(left + dividerHeightPx, top, right, bottom)
                divider.draw(canvas)
            }
        }

    }
}
