/*
 * Base view for a one-month calendar grid with seven columns, starting on Sunday. Setting date
 * works out the grid's shape: the column of day 1, the number of days, the number of week rows,
 * and which day to highlight if the month is the current one. onLayout then splits the padded area
 * into equal cells centred in the view. Taps are mapped back from those cells to a LocalDate,
 * which goes to onDayClickListener. Subclasses draw with the shared paints, colors and cell sizes,
 * and date must be set before layout so the grid has rows.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.MONTH
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.Calendar.WEEK_OF_MONTH
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

open class BaseMonthView : View {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  /**
   * The US calendar starts weeks on Sunday, so WEEK_OF_MONTH rows line up with the Sunday-first
   * columns in week.
   */
  private val locale: Locale
    get() {
      return Locale.US
    }

  val dayPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
    textSize = resources.getDimension(R.dimen.calendar_day_text_size)
  }

  val dividersPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL_AND_STROKE
    strokeWidth = resources.getDimension(R.dimen.calendar_cell_dividers_width)
  }

  val extraAppointmentsColor: Int = ContextCompat.getColor(context, R.color.calendar_extra_appointments)

  val dayColor: Int = ContextCompat.getColor(context, R.color.calendar_day)

  val highlightDayColor: Int = ContextCompat.getColor(context, R.color.calendar_highlight_today_day)

  val cellPadding = resources.getDimension(R.dimen.calendar_cell_padding)

  /**
   * The position in this array is the grid column for each Calendar weekday constant, 0 through 6.
   */
  val week = arrayOf(SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY)

  var monthStartShift = 0

  var days = 0

  var weeks = 0

  val calendar: Calendar = Calendar.getInstance(locale)

  /**
   * This is the day of the month to highlight, or -1 when the shown month is not the current
   * month, because -1 matches no day number.
   */
  var currentDay = 1

  var date = Date()
    set(value) {
      field = value

      // Today is read from the shared calendar before value overwrites it, because the same
      // Calendar instance is reused for both.
      calendar.timeInMillis = System.currentTimeMillis()
      currentDay = calendar.get(DAY_OF_MONTH)
      val currentMonth = calendar.get(MONTH)
      val currentYear = calendar.get(YEAR)

      calendar.time = value
      if (currentMonth != calendar.get(MONTH) || currentYear != calendar.get(YEAR)) {
        currentDay = -1
      }

      // Column (0 = Sunday) of day 1's weekday; the grid places day 1 in this column.
      calendar.set(DAY_OF_MONTH, 1)
      monthStartShift = week.indexOf(calendar.get(DAY_OF_WEEK))
      days = calendar.getActualMaximum(DAY_OF_MONTH)
      // For example, a 31-day month whose day 1 falls on a Saturday gets shift 6 and six week
      // rows, since days 30 and 31 start a sixth row.
      weeks = calendar.getActualMaximum(WEEK_OF_MONTH)
    }

  var cellHeight = 0

  var cellWidth = 0

  var leftEdge = 0

  var topEdge = 0

  val fontMetrics: Paint.FontMetrics = Paint.FontMetrics()

  var onDayClickListener: OnDateSelectedListener? = null

  private val gestureDetector: GestureDetector

  init {
    gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
      // Returning true here lets the detector keep following the gesture, so it can report the
      // tap.
      override fun onDown(e: MotionEvent): Boolean {
        return true
      }

      override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (onDayClickListener != null) {
          playSoundEffect(SoundEffectConstants.CLICK)

          val x = event.x - leftEdge
          val y = event.y - topEdge

          // Math.floor keeps taps in the left or top padding negative, giving -1 instead of
          // rounding toward cell 0.
          val xCell = Math.floor(x.toDouble() / cellWidth).roundToInt()
          val yCell = Math.floor(y.toDouble() / cellHeight).roundToInt()

          // For example, with monthStartShift 3, a tap in row 1, column 2 gives 7 + 2 + 1 - 3 = 7.
          // Blank cells before day 1 or after the last day fall outside 1..days and are ignored.
          val day = yCell * 7 + xCell + 1 - monthStartShift

          if (day in 1..days) {
            onDayClickListener?.let { it.onDateSelected(LocalDate.fromDateFields(date).withDayOfMonth(day)) }
          }
        }

        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
        return true
      }
    })

    // With long press turned off, a held press still ends in onSingleTapUp.
    gestureDetector.setIsLongpressEnabled(false)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    // Until date is set, weeks is 0 and there are no rows to size.
    if (weeks == 0) {
      return
    }

    val contentWidth = right - left - paddingStart - paddingEnd
    val contentHeight = bottom - top - paddingTop - paddingBottom

    cellHeight = Math.floor(contentHeight.toDouble() / weeks).toInt()
    cellWidth = Math.floor(contentWidth.toDouble() / 7).toInt()

    // The pixels lost to flooring are split evenly on both sides. For example, a content width of
    // 703 gives a cellWidth of 100 and a left offset of 1.
    leftEdge = paddingStart + (contentWidth - cellWidth * 7) / 2
    topEdge = paddingTop + (contentHeight - cellHeight * weeks) / 2
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return gestureDetector.onTouchEvent(event)
  }
}
