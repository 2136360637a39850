/*
 * Paints a calendar cell as a solid rectangle in a color chosen from the appointment's state, with
 * an optional vertical line in the client's color along its left edge. setAppointmentStatus has to
 * run before drawing to set both colors, which start at 0; draw only reads them.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.model.appointment.AppointmentStatus

class AppointmentCellDrawable(val context: Context) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderWidth =
        context.resources.getDimension(R.dimen.calendar_cell_left_border_width)

    private var fillColor: Int = 0
    private var borderColor: Int = 0

    /**
     * A checked-in appointment always gets the event_background resource; otherwise the status
     * supplies a color resource id, resolved through the context. A null clientColor becomes 0, a
     * fully transparent ARGB value.
     */
    fun setAppointmentStatus(appointmentStatus: AppointmentStatus, isCheckedIn: Boolean, clientColor: Int?) {
        borderColor = clientColor ?: 0

        fillColor = ContextCompat.getColor(
            context,
            if (isCheckedIn) {
                R.color.event_background
            } else {
                appointmentStatus.getBackgroundColor()
            }
        )
    }

    override fun draw(canvas: Canvas) {
        // Render background color
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        canvas.drawRect(bounds, paint)

        // The border is skipped when it would match the fill; the line is stroked along
        // bounds.left, so half of borderWidth falls inside the bounds.
        if (borderColor != fillColor) {
            // Render left border line
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            paint.style = Paint.Style.FILL
            canvas.drawLine(
                bounds.left.toFloat(),
                bounds.top.toFloat(),
                bounds.left.toFloat(),
                bounds.bottom.toFloat(),
                paint
            )
        }
    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
