/*
 * Draws a current-time marker: a right-pointing triangle at the left edge plus a horizontal
 * gridline through the vertical center of the bounds. Both shapes share one paint whose color is
 * switched between them, and whose stroke width, from a dimension resource, also sets the line's
 * thickness and outlines the triangle.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.calvavex.simple.R

class CurrentTimeDrawable(context: Context) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.calendar_current_time_indicator_width).toFloat()
    }

    private val timeIndicatorColor: Int = ContextCompat.getColor(context, R.color.calendar_time_indicator)
    private val gridlineColor: Int = ContextCompat.getColor(context, R.color.calendar_time_gridline)
    private val path = Path()

    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) return

        val centerY = bounds.exactCenterY()
        // The triangle tip sits half the bounds height right of the left edge: for bounds
        // (0,0)-(100,20) the tip is at (10,10) and the gridline runs from there to (100,10).
        val centerX = bounds.left + (bounds.height() * 0.5f)

        // Draw the line first
        paint.color = gridlineColor
        canvas.drawLine(centerX, centerY, bounds.right.toFloat(), centerY, paint)

        path.reset()
        path.moveTo(bounds.left.toFloat(), bounds.top.toFloat())
        path.lineTo(bounds.left.toFloat(), bounds.bottom.toFloat())
        path.lineTo(centerX.toFloat(), centerY.toFloat())
        path.lineTo(bounds.left.toFloat(), bounds.top.toFloat())
        path.close()

        paint.color = timeIndicatorColor
        canvas.drawPath(path, paint)
    }
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
