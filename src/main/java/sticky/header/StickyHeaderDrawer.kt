/*
 * Draws a sticky header view onto a RecyclerView canvas, clipped to the list's padded area when
 * the layout manager clips to padding. drawHeader fills one reused Rect through
 * calculateHeaderBounds, then translates the canvas to the placement offset before drawing.
 */
package sticky.header

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dimension.DimensionCalculator
import orientation.OrientationProvider

/**
 * Draws the sticky headers.
 */
class StickyHeaderDrawer constructor(
    private val mOrientationProvider: OrientationProvider,
    private val mDimensionCalculator: DimensionCalculator
) {
    constructor(mOrientationProvider: OrientationProvider) : this(
        mOrientationProvider,
        DimensionCalculator()
    )

    /**
     * Scratch rectangle reused by every drawHeader call, so no Rect is allocated per frame.
     */
    private val headerBounds = Rect()

    /**
     * Draws the provided header on the [RecyclerView] at the given offset.
     */
    fun drawHeader(recyclerView: RecyclerView, canvas: Canvas, header: View, offset: Rect) {
        // save and restore bracket the clip and translation so they do not carry over into later
        // drawing on the same canvas.
        canvas.save()
        val layoutManager = recyclerView.layoutManager!!
        if (layoutManager.clipToPadding) {
            calculateHeaderBounds(headerBounds, recyclerView, header)
            canvas.clipRect(headerBounds)
        }
        canvas.translate(offset.left.toFloat(), offset.top.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    fun calculateHeaderBounds(headerBounds: Rect, parent: RecyclerView, header: View) {
        mDimensionCalculator.calculateDimensions(headerBounds, header)
        if (mOrientationProvider.getOrientation(parent) == RecyclerView.VERTICAL) {
            // The arguments are evaluated before set runs, so this uses the edge
            // calculateDimensions just stored; e.g. width 1080, right padding 16 and stored right
            // 8 give a right edge of 1056.
            headerBounds[parent.paddingLeft, parent.paddingTop, parent.width - parent.paddingRight - headerBounds.right] =
                parent.height - parent.paddingBottom
        } else {
            headerBounds[parent.paddingLeft, parent.paddingTop, parent.width - parent.paddingRight] =
                parent.height - parent.paddingBottom - headerBounds.bottom
        }
    }
}
