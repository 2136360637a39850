/*
 * Draws a compact month calendar on the grid that BaseMonthView lays out. Each day number is
 * placed in its column and row, today's number gets a filled circle behind it, and a dot goes
 * under any day that has appointments. onMeasure asks for a height of three text lines plus three
 * cell paddings per week row. appointments is keyed by day of month, so it must match the month in
 * date.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import kotlin.math.roundToInt

class CondensedCalendarView : BaseMonthView {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  /**
   * The keys are days of the month from 1 to days; a missing or empty list means no dot is drawn.
   */
  var appointments: SparseArray<ArrayList<AppointmentCalendarViewState>>? = null

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var result: Int

    val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

    // Use max spacing and font height for calculate row height.
    // Text height
    val fontMetrics = dayPaint.getFontMetricsInt()
    val textHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading

    val rowSpacings = 3
    val paddings = 3
    val textPadding = cellPadding.roundToInt() * paddings

    // For example, with a text height of 20, cellPadding 4 and 6 weeks: (20 * 3 + 12) * 6 = 432,
    // plus the vertical padding.
    val desiredHeight = paddingTop + paddingBottom + (textHeight * rowSpacings + textPadding) * weeks

    when (MeasureSpec.getMode(heightMeasureSpec)) {
      MeasureSpec.EXACTLY -> {
        result = MeasureSpec.getSize(heightMeasureSpec)
      }
      MeasureSpec.AT_MOST -> {
        result = Math.min(MeasureSpec.getSize(heightMeasureSpec), desiredHeight)
      }
      else -> {
        result = desiredHeight
      }
    }

    setMeasuredDimension(width, result)
  }

  override fun onDraw(canvas: Canvas) {
    if (weeks == 0) {
      return
    }

    // dividersPaint is shared between the background and the appointment dots, so its color is set
    // before each use.
    dividersPaint.color = ContextCompat.getColor(context, R.color.colorBackground)
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dividersPaint)

    dayPaint.getFontMetrics(fontMetrics)
    val rowHeight = fontMetrics.bottom - fontMetrics.top

    for (day in 0 until days) {
      val dayNumber = day + 1

      val col = (monthStartShift + day) % 7
      // For example, with shift 3, day 4 gives ceil(7 / 7) - 1 = 0 and day 5 gives ceil(8 / 7) - 1
      // = 1; day 5 lands in column (3 + 4) % 7 = 0.
      val row = Math.ceil((monthStartShift + dayNumber).toDouble() / 7).roundToInt() - 1

      val left = leftEdge + col * cellWidth.toFloat()
      val top = topEdge + row * cellHeight.toFloat()

      val text = " $dayNumber "

      val x = left + (cellWidth - dayPaint.measureText(text)) / 2f
      val y = top + cellPadding * 2 + rowHeight

      val cx = x + dayPaint.measureText(text) / 2f
      // Adding the midpoint of ascent (negative) and descent to the baseline gives the glyphs'
      // vertical centre, which is where the highlight circle and the dot line up.
      val cy = y + (fontMetrics.ascent + fontMetrics.descent) / 2

      if (dayNumber == currentDay) {
        dayPaint.color = highlightDayColor
        canvas.drawCircle(cx, cy, rowHeight * 3 / 4, dayPaint)

        // The color is set again for every day because dayPaint keeps it from one loop pass to the
        // next; today's number is drawn over the circle in a contrasting color.
        dayPaint.color = ContextCompat.getColor(context, R.color.colorOnPrimary)
      } else {
        dayPaint.color = dayColor
      }

      canvas.drawText(text, x, y, dayPaint)

      val dayAppointments = appointments?.get(dayNumber)
      if (dayAppointments != null && dayAppointments.isNotEmpty()) {
        dividersPaint.color = extraAppointmentsColor
        canvas.drawCircle(cx, cy + rowHeight + cellPadding, cellPadding, dividersPaint)
      }
    }
  }
}
