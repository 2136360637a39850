/*
 * Draws one month as a grid on a canvas. It first draws the dividers, then each day's number with
 * today highlighted, then as many appointment bars as fit in each cell, and three dots when some
 * do not fit. The grid geometry, day count, start shift, current day and the day and divider
 * paints come from BaseMonthView. The pager adapter fills appointments before the view draws. Each
 * bar takes its colours from the appointment status or its non-client flag, and may show an
 * out-of-office icon. Its title is clipped to the cell width and struck through for cancelled and
 * no-show statuses.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.model.appointment.AppointmentStatus
import kotlin.math.roundToInt

class MonthView : BaseMonthView {
    /**
     * Keyed by day of month starting at 1, since onDraw looks entries up by day.
     */
    val appointments = SparseArray<List<AppointmentCalendarViewState>>()
    private val textPaint =
        TextPaint(TextPaint.ANTI_ALIAS_FLAG or TextPaint.FAKE_BOLD_TEXT_FLAG or TextPaint.SUBPIXEL_TEXT_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.calendar_appointment_text)
            textSize = resources.getDimension(R.dimen.calendar_day_text_size)
        }
    private val strokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.strokeWidth = resources.getDimension(R.dimen.calendar_cell_dividers_width)
        }
    private val nonClientBgColor = ContextCompat.getColor(context, R.color.calendar_appointment_bg_non_client)
    private val dividerColor = ContextCompat.getColor(context, R.color.calendar_cell_divider)
    private val todayBgColor = ContextCompat.getColor(context, R.color.calendar_highlight_today_bg)
    private val outOfOfficeIcon = ContextCompat.getDrawable(context, R.drawable.out_of_office_calendar_icon)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Suppress("ComplexMethod")
    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn while the month has no weeks.
        if (weeks == 0) {
            return
        }

        dividersPaint.color = dividerColor
        // Draws a line at the left edge of each of the 7 columns; the next line closes the right
        // edge of the view.
        for (i in 0..6) {
            var x = (leftEdge + i * cellWidth).toFloat()
            canvas.drawLine(x, 0f, x, height.toFloat(), dividersPaint)
        }

        canvas.drawLine(width.toFloat(), 0f, width.toFloat(), height.toFloat(), dividersPaint)

        for (w in 0 until weeks) {
            val y = (topEdge + w * (cellHeight)).toFloat()
            canvas.drawLine(0f, y, width.toFloat(), y, dividersPaint)
        }

        dayPaint.getFontMetrics(fontMetrics)
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        // The usable height for bars is the cell height minus four paddings and the day number's
        // line height, since fontMetrics.top is negative.
        var availableHeight = cellHeight - cellPadding * 2 - fontMetrics.bottom + fontMetrics.top - cellPadding * 2
        val availableWidth = cellWidth - cellPadding * 2
        textPaint.getFontMetrics(fontMetrics)
        val textHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading
        // Gives the number of bar rows that fit. For example, an available height of 100, a text
        // height of 20 and a padding of 5 give floor(100/30) = 3 rows.
        val appointmentCount = Math.floor((availableHeight.toDouble() / (textHeight + cellPadding * 2))).roundToInt()

        for (i in 0 until days) {
            val day = i + 1
            // Works out the column and row from the month's start shift. With a shift of 3, day 1
            // lands in column 3, row 0, and day 5 lands in column (3+4)%7 = 0, row ceil(8/7)-1 =
            // 1.
            val dayIndex: Int = (monthStartShift + i) % 7
            val weekIndex = Math.ceil(((monthStartShift + day).toFloat() / 7.0)).roundToInt() - 1
            val left = (leftEdge + dayIndex * cellWidth).toFloat()
            val top = (topEdge + weekIndex * cellHeight).toFloat()
            val textLeft = left + cellPadding
            val textTop = top + cellPadding + fontHeight

            // Fills today's cell using dividersPaint, which is safe here because the grid lines
            // are already drawn.
            if (day == currentDay) {
                dayPaint.color = highlightDayColor
                dividersPaint.color = todayBgColor
                canvas.drawRect(
                    left,
                    top,
                    left + (cellWidth),
                    top + (cellHeight),
                    dividersPaint
                )
            } else {
                dayPaint.color = dayColor
            }

            canvas.drawText(" $day ", textLeft, textTop, dayPaint)

            // Null when the day has no appointments.
            val appointments = this.appointments[day]
            val limitedAppointmentCount: Int
            if (appointments == null) {
                limitedAppointmentCount = 0
            } else if (appointmentCount >= appointments.size) {
                limitedAppointmentCount = appointments.size
            } else {
                limitedAppointmentCount = appointmentCount
            }

            // The first bar's baseline sits one appointment text line below the day number.
            var y = textTop + textHeight

            for (count in 0 until limitedAppointmentCount) {
                val cellAppointmentCalendarViewState = appointments[count]

                val status = cellAppointmentCalendarViewState.appointmentStatus

                val charBuffer: String = " ${cellAppointmentCalendarViewState.title}"
                // For out-of-office entries, the icon width plus an 8px gap is taken from the text
                // room, so the icon and title fit together.
                val breakWidth =
                    if (status == AppointmentStatus.OUT_OF_OFFICE){
                        availableWidth - (outOfOfficeIcon?.let { it.intrinsicWidth + 8 } ?: 0)
                    } else availableWidth

                // Counts how many leading characters fit within breakWidth; only those are drawn.
                val charCount = textPaint.breakText(
                    charBuffer,
                    true,
                    breakWidth,
                    null
                )

                val width = textLeft + availableWidth
                // Called on every draw, before isNonClient is read.
                cellAppointmentCalendarViewState.updateStatus()
                // fontMetrics now holds the appointment text's metrics, so each bar spans that
                // text's ascent to descent. Non-client bars get one fill; other bars are filled
                // and then outlined in the status background colour.
                if (cellAppointmentCalendarViewState.isNonClient) {
                    strokePaint.color = nonClientBgColor
                    strokePaint.style = Paint.Style.FILL_AND_STROKE
                    canvas.drawRect(textLeft, y + fontMetrics.ascent, width, y + fontMetrics.descent, strokePaint)
                } else {
                    strokePaint.color = ContextCompat.getColor(context, status.getBackgroundColor())
                    strokePaint.style = Paint.Style.FILL
                    canvas.drawRect(textLeft, y + fontMetrics.ascent, width, y + fontMetrics.descent, strokePaint)
                    strokePaint.color = ContextCompat.getColor(context, status.getBackgroundColor())
                    strokePaint.style = Paint.Style.STROKE
                    canvas.drawRect(textLeft, y + fontMetrics.ascent, width, y + fontMetrics.descent, strokePaint)
                }

                // Shifts the canvas so the icon sits 4px inside the bar's top-left corner.
                // Restoring in finally keeps later drawing untranslated even if drawing the icon
                // throws.
                val iconToDrawWidth =
                        if (status == AppointmentStatus.OUT_OF_OFFICE && outOfOfficeIcon != null) {
                            outOfOfficeIcon.setBounds(0, 0, outOfOfficeIcon.intrinsicWidth, outOfOfficeIcon.intrinsicHeight)
                            val w = outOfOfficeIcon.intrinsicWidth + 8
                            val l = textLeft + 4
                            val t = fontMetrics.ascent + y + 4
                            val save = canvas.save()
                            canvas.translate(l, t)
                            try {
                                outOfOfficeIcon.draw(canvas)
                            } finally {
                                canvas.restoreToCount(save)
                            }
                            w
                        } else {
                            0
                        }

                // Non-client bars use black text; all others use the status foreground colour.
                textPaint.color =
                        ContextCompat.getColor(
                            context,
                            if (cellAppointmentCalendarViewState.isNonClient) R.color.black else cellAppointmentCalendarViewState.appointmentStatus
                                .getForegroundColor()
                        )
                // The strikethrough is reset for every entry because textPaint is shared by all
                // bars.
                val crossOutSet: Boolean =
                    (
                            status == AppointmentStatus.CANCELLED ||
                                    status == AppointmentStatus.LATE_CANCELLED ||
                                    cellAppointmentCalendarViewState.appointmentStatus == AppointmentStatus.CLINICIAN_CANCELLED ||
                                    status == AppointmentStatus.NO_SHOW
                            )
                textPaint.isStrikeThruText = crossOutSet
                canvas.drawText(charBuffer, 0, charCount, textLeft + iconToDrawWidth, y, textPaint)

                // Moves down one text line plus padding for the next bar.
                y += textHeight + cellPadding
            }
            // Three dots of radius cellPadding, spaced 3 paddings apart near the cell's bottom,
            // mark the appointments that did not fit.
            if (appointments != null && limitedAppointmentCount < appointments.size) {
                dividersPaint.color = extraAppointmentsColor

                var x1 = textLeft + cellPadding
                var y1 = top + cellHeight - cellPadding * 2 - cellPadding * 2
                canvas.drawCircle(x1, y1, cellPadding, dividersPaint)
                x1 += cellPadding * 2 + cellPadding
                canvas.drawCircle(x1, y1, cellPadding, dividersPaint)
                x1 += cellPadding * 2 + cellPadding
                canvas.drawCircle(x1, y1, cellPadding, dividersPaint)
            }
        }
    }
}
