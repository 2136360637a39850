/*
 * Draws a week grid of eight equal columns: an hour-label column followed by seven day columns,
 * each placing appointments over a 24-hour vertical scale. WeekAppointmentsView creates the eight
 * children once and passes its date and item renderer down to them. It sizes them in onLayout, and
 * in onDraw it paints the highlighted current day, the dividers and a current-time marker behind
 * them. Every column maps time to y the same way: a vertical padding at top and bottom, with the
 * remaining height split into 24 equal hours. Each day column turns its appointments into Blocks
 * and groups overlapping ones into clusters of side-by-side columns. It then inflates and places
 * one item view per block.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.calvavex.simple.R

import app.shared.base.ui.schedule.AppointmentCalendarEvent
import app.shared.base.ui.schedule.CurrentTimeIndicatorDrawable
import app.shared.base.ui.schedule.DayAppointmentsGestureListener
import app.shared.base.ui.schedule.ScheduleAdapter
import app.shared.base.util.DateFormatHolder

import kotlinx.android.synthetic.main.schedule_list_item.view.*

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.math.roundToInt

import org.joda.time.LocalDate

/**
 * Children keep fixed positions: index 0 holds the time labels and indexes 1..7 hold the days. The
 * date and renderer setters, onDraw and onMeasure all cast children by these indexes.
 */
class WeekAppointmentsView : ViewGroup {
  /**
   * Draws one right-aligned label per hour, starting at the day's midnight, with each label
   * centered vertically on its hour line.
   */
  class DayTimeInWeekView : View {

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
    private val fontMetrics: Paint.FontMetrics = Paint.FontMetrics()

    @ColorInt
    private val textColor: Int = ContextCompat.getColor(context, R.color.day_time)
    /**
     * Copied into calendar at the start of every draw, because the draw loop moves calendar
     * forward one hour per label.
     */
    private var dayStartTime = Date()
    private val calendar: Calendar = Calendar.getInstance()
    private val topPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.day_view_additional_vertical_padding)
    private val horizontalPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.week_view_day_horizontal_padding)
    private val textBounds = Rect()

    /**
     * Moves dayStartTime to the start of the given day in the default time zone. The setter itself
     * does not redraw.
     */
    var date: LocalDate = LocalDate.now()
      set(value) {
        field = value
        dayStartTime = value.toDateTimeAtStartOfDay().toDate()
        val dayEndTime = value.toDateTimeAtStartOfDay().plusDays(1).minusMillis(1).toDate()
        calendar.time = dayStartTime
      }

    init {
      textPaint.color = textColor
      textPaint.textSize = context.resources.getDimension(R.dimen.day_view_time_size)
      textPaint.getFontMetrics(fontMetrics)
      setWillNotDraw(false)
      setPadding(0, 0, 0, 0)
    }

    constructor (context: Context) : super(context)

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Places the text so its right edge sits horizontalPadding inside the view. Subtracting
     * textBounds.top (negative above the baseline) and half the bounds height centers the glyphs
     * on y. With top -20 and height 20, the baseline goes to y + 10, so the glyphs span y - 10 to
     * y + 10.
     */
    private fun drawTimeLabel(text: String, y: Float, textPaint: TextPaint, canvas: Canvas) {
      textPaint.getTextBounds(text, 0, text.length, textBounds)
      val textX = (width - horizontalPadding - textBounds.width()).toFloat()
      canvas.drawText(text, textX, y - textBounds.top - textBounds.height() / 2, textPaint)
    }

    /**
     * Uses the same hour scale as the day columns. With height 2448 and padding 24, each hour is
     * 2400 / 24 = 100 px.
     */
    private fun getHourHeight(): Float {
      return (height - (topPadding * 2)).toFloat() / 24
    }

    override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)

      val hourHeight = getHourHeight()
      var y = topPadding.toFloat()

      calendar.time = dayStartTime
      // Labels continue while y stays above the bottom edge. In exact arithmetic a 25th row lands
      // at height - topPadding, so with positive padding the next midnight is labelled too.
      while (y < height) {
        textPaint.color = textColor
        val timeText: String = DateFormatHolder.WEEK_VIEW_TIME_FORMAT.format(calendar.time)

        drawTimeLabel(timeText, y, textPaint, canvas)

        calendar.add(Calendar.HOUR_OF_DAY, 1)

        y += hourHeight
      }
    }
  }

  /**
   * Lays out one day's appointments as child views between the horizontal paddings, stacked by
   * time and split side by side where they overlap.
   */
  internal class DayAppointmentsInWeekView : ViewGroup {
    /**
     * Working record for one appointment. index points back into appointments, the edges are in
     * pixels, and leftShift and rightShift are fractions of the usable width set by layoutColumns.
     */
    data class Block(
      var index: Int = 0,
      var top: Int = 0,
      var left: Int = 0,
      var bottom: Int = 0,
      var right: Int = 0,
      var maxRight: Int = 0,
      var leftShift: Float = 0.0F,
      var rightShift: Float = 0.0F,
      var earlyOverlap: MutableList<Block>? = null,
      var lateOverlap: MutableList<Block>? = null
    ) {
      /**
       * Edges that only touch do not count as overlap: for 0..10 against 10..20, every test fails
       * in either order.
       */
      fun overlaps(other: Block): Boolean {
        // This block starts at or above other's top and ends below it.
        if (top <= other.top && bottom - 1 >= other.top) {
          return true
        }
        // This block starts above other's bottom and ends at or below it.
        if (top + 1 <= other.bottom && bottom >= other.bottom) {
          return true
        }
        // Other reaches from at most one pixel below this block's top to past its bottom.
        if (other.top - 1 <= top && other.bottom - 1 >= top && other.top - 1 <= bottom
            && other.bottom - 1 >= bottom) {
          return true
        }
        return false
      }
    }

    var dayStartTime: Date = Date()
      private set
    var dayEndTime: Date = Date()
      private set
    internal val calendar: Calendar = Calendar.getInstance()

    private val startPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.week_view_day_horizontal_padding)
    private val endPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.week_view_day_horizontal_padding)
    private val verticalPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.day_view_additional_vertical_padding)
    var appointments: List<AppointmentCalendarEvent> = listOf()
      private set
    var appointmentItemRenderer: ScheduleAdapter.AppointmentItemRenderer? = null
    /**
     * Set by the parent's onMeasure. onLayout never makes a block shorter than this unless the
     * view's bottom cuts it off.
     */
    internal var minimumItemHeight: Int = 0

    /**
     * dayEndTime is the last millisecond before the next day begins, so isInDay and the clipping
     * in onLayout include both ends.
     */
    var date: LocalDate = LocalDate.now()
      set(value) {
        field = value
        dayStartTime = value.toDateTimeAtStartOfDay().toDate()
        dayEndTime = value.toDateTimeAtStartOfDay().plusDays(1).minusMillis(1).toDate()
        calendar.time = dayStartTime
      }

    /**
     * Must hold at least one Block per appointment, each with non-null overlap lists. onLayout
     * indexes it by appointment position and clears those lists with !!.
     */
    private val blocks: MutableList<Block> = mutableListOf()

    /**
     * Converts a y coordinate into fractional hours since midnight. With padding 24 and 100 px per
     * hour, y = 1474 gives 14.5.
     */
    internal fun yToHours(y: Float): Float {
      return (y - verticalPadding) / getHourHeight()
    }

    /**
     * Counts how many columns the block can span, its own included, moving right until a column
     * holds a block that overlaps it. With three columns, a block in column 0, a clear column 1
     * and an overlapping column 2 returns 2. If no later column overlaps, it returns 1 plus the
     * number of later columns.
     */
    private fun findFreeColumn(block: Block, currentColumnIndex: Int, columns: List<List<Block>>): Int {
      var freeColumnOffset = 1
      for ((index, otherColumn) in columns.withIndex()) {
        if (index <= currentColumnIndex) {
          continue
        }
        for (otherColumnBlock in otherColumn) {
          if (otherColumnBlock.overlaps(block)) {
            return freeColumnOffset
          }
        }
        freeColumnOffset ++
      }
      return freeColumnOffset
    }

    /**
     * Inclusive on both ends. The parent calls it with the current time to pick the column to
     * highlight.
     */
    fun isInDay(millis: Long): Boolean {
      return millis >= dayStartTime.time
          && millis <= dayEndTime.time
    }

    /**
     * Walks the blocks in list order and groups them into clusters, sizing each cluster's columns
     * together. A cluster closes once a block starts at or below the largest bottom seen in it,
     * which is the value minBottom holds.
     */
    private fun layoutBlocks(blocks: List<Block>) {
      val columns: MutableList<MutableList<Block>> = mutableListOf()
      var minBottom: Int? = null
      for ((index, block) in blocks.withIndex()) {
        if (minBottom != null && block.top >= minBottom) {
          layoutColumns(columns)
          minBottom = null
          columns.clear()
        }
        // The block is appended to every column whose last block it does not overlap, and then a
        // new column holding only this block is added. Its own column comes last among those, so
        // layoutColumns sets its shifts from that column.
        for (otherColumn in columns) {
          val prevBlockColumnBlock = otherColumn.last()
          if (!prevBlockColumnBlock.overlaps(block)) {
            otherColumn.add(block)
          }
        }
        columns.add(mutableListOf(block))
        if (minBottom != null) {
          if (block.bottom > minBottom) {
            minBottom = block.bottom
          }
        } else {
          minBottom = block.bottom
        }
      }

      // Sizes the final cluster, which no later block closed.
      if (columns.isNotEmpty()) {
        layoutColumns(columns)
      }
    }

    /**
     * Gives every column an equal share of the width. With three columns, a block in column 1
     * whose column 2 is clear gets leftShift 1/3 and rightShift (1 + 2) / 3 = 1.
     */
    private fun layoutColumns(columns: List<List<Block>>) {
      val columnCount = columns.size.toFloat()
      for ((index, column) in columns.withIndex()) {
        for (block in column) {
          val rightColumnIndex = findFreeColumn(block, index, columns)

          block.leftShift = (index) / columnCount
          block.rightShift = (index + rightColumnIndex) / columnCount
        }
      }
    }

    private fun getHourHeight(): Float {
      return (height - (verticalPadding * 2)).toFloat() / 24
    }

    /**
     * Rebuilds all item views on every layout pass. It fills each Block from its appointment's
     * times, clusters the blocks, turns shifts into pixels, then inflates, measures and places one
     * item per block.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
      val width = (r - l) - startPadding - endPadding
      val left = startPadding
      val right = left + width
      val height = b - t
      // With height 2448 and padding 24, minuteHeight is 2400 / 1440, about 1.667 px.
      val minuteHeight = (height - (verticalPadding * 2)).toFloat() / 24 / 60

      for (i in 0 until appointments.size) {
        val appointment = appointments[i]
        // -1 marks a start before this day, or an end after it. Those edges are pinned to 0 or to
        // the view height instead of using the padded scale.
        val topMinutes = if (appointment.startTime.before(dayStartTime)) {
          -1
        } else {
          TimeUnit.MILLISECONDS.toMinutes(appointment.startTime.time - dayStartTime.time).toInt()
        }
        val bottomMinutes = if (appointment.endTime.after(dayEndTime)) {
          -1
        } else {
          TimeUnit.MILLISECONDS.toMinutes(appointment.endTime.time - dayStartTime.time).toInt()
        }
        val block = blocks[i]
        block.index = i
        block.top = if (topMinutes < 0)
          0 // event starts before this day
        else minuteHeight.times(topMinutes).roundToInt() + verticalPadding
        block.left = left
        block.bottom = if (bottomMinutes < 0) {
          height // event ends after this day
        } else {
          val endBlockOffset = minuteHeight.times(bottomMinutes).roundToInt() + verticalPadding
          // Example: 9:00 to 9:15 gives top 900 + 24 = 924 and an end offset of 925 + 24 = 949.
          // With minimumItemHeight 60, the 25 px span grows to 60, so bottom is 984, capped at
          // height.
          Math.min(block.top + Math.max(endBlockOffset - block.top, minimumItemHeight), height)
        }
        block.right = right
        // Resetting these keeps values from an earlier pass out of layoutBlocks.
        block.maxRight = 0
        block.leftShift = 0.0F
        block.rightShift = 0.0F
        block.earlyOverlap!!.clear()
        block.lateOverlap!!.clear()
      }

      layoutBlocks(blocks)

      // Earlier item views are dropped before new ones are made. The InLayout variants avoid
      // requesting another layout from inside onLayout.
      removeAllViewsInLayout()
      val layoutInflater = LayoutInflater.from(context)

      // Shifts become pixels across the padded width. With left 6, width 120, leftShift 1/3 and
      // rightShift 1, the item spans 46 to 126.
      blocks.forEach { block ->
        if (block.leftShift > 0) {
          block.left = (left + block.leftShift * width).roundToInt()
        }
        if (block.rightShift > 0) {
          block.right = (left + block.rightShift * width).roundToInt()
        }
        val item: View = layoutInflater.inflate(R.layout.schedule_list_item, this, false)
        item.background = appointmentItemRenderer?.getItemBackground()
        item.foreground = appointmentItemRenderer?.getItemForeground()
        item.setPadding(startPadding, 0, endPadding, 0)
        appointments[block.index].details
        appointmentItemRenderer?.bindItem(item, appointments[block.index])
        // Items are shown compactly: detail and badges are hidden, and the title wraps over as
        // many lines as fit instead of being ellipsized.
        item.detailTextView.visibility = View.GONE
        item.badgesContainer.visibility = View.GONE
        item.titleTextView.ellipsize = null
        item.titleTextView.isSingleLine = false
        item.titleTextView.maxLines = Integer.MAX_VALUE
        item.setOnClickListener(appointmentItemRenderer?.getOnItemClickListener())
        val itemWidth = block.right - block.left
        val itemHeight = block.bottom - block.top
        // Measured exactly to the block, so the item fills its slot whatever its content.
        item.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY))
        item.layout(block.left, block.top, block.right, block.bottom)
        addViewInLayout(item, childCount - 1, item.layoutParams, true)
      }
    }

    private val gestureDetector: GestureDetector

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
      gestureDetector = GestureDetector(context, DayAppointmentsGestureListener(this))
      gestureDetector.setIsLongpressEnabled(true)
    }

    /**
     * Every touch goes to the detector, whose listener was given this view. The detector's result
     * decides whether the event is consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
      return gestureDetector.onTouchEvent(event)
    }
  }

  /**
   * Shared by the today fill and the dividers. onDraw switches its color between them, and
   * onLayout replaces strokeWidth with the spread-out divider width.
   */
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  @ColorInt
  private val dividerColor = ContextCompat.getColor(context, R.color.day_time_divider)
  private val dividerWidth: Float = context.resources.getDimension(R.dimen.calendar_cell_dividers_width)
  private val todayBackgroundColor = ContextCompat.getColor(context, R.color.calendar_highlight_today_bg)
  private val startPadding = context.resources.getDimensionPixelOffset(R.dimen.week_view_day_horizontal_padding)
  private val endPadding = context.resources.getDimensionPixelOffset(R.dimen.week_view_day_horizontal_padding)
  private val verticalPadding = context.resources.getDimensionPixelOffset(R.dimen.day_view_additional_vertical_padding)
  private val timeIndicator = CurrentTimeIndicatorDrawable(context)
  private val indicatorHeight: Int = context.resources.getDimensionPixelSize(R.dimen.schedule_current_time_indicator_height)
  private val calendar: Calendar = Calendar.getInstance()
  /**
   * Child 0 gets the given date and child i gets that date plus i - 1 days, so child 1 shows the
   * same day as the time column.
   */
  var date: LocalDate = LocalDate.now()
    set(value) {
      field = value
      if (childCount == 8) {
        (getChildAt(0) as DayTimeInWeekView).date = value
        for (itemIndex: Int in 1..7) {
          val itemDate = value.plusDays(itemIndex - 1)
          (getChildAt(itemIndex) as DayAppointmentsInWeekView).date = itemDate
        }
        postInvalidate()
      }
    }

  /**
   * Passed only to the day columns; the time column takes no renderer.
   */
  var appointmentItemRenderer: ScheduleAdapter.AppointmentItemRenderer? = null
    set(value) {
      field = value
      if (childCount == 8) {
        for (itemIndex: Int in 1..7) {
          (getChildAt(itemIndex) as DayAppointmentsInWeekView).appointmentItemRenderer = field
        }
      }
    }

  /**
   * Sample item used only for measuring in onMeasure. It is never added as a child.
   */
  private val cachedItemView: View

  init {
    paint.color = dividerColor
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = dividerWidth
    cachedItemView = LayoutInflater.from(context).inflate(R.layout.schedule_list_item, this, false)
    cachedItemView.setPadding(startPadding, 0, endPadding, 0)
    // Child 0 is the time column, children 1..7 are the days of the week
    addView(DayTimeInWeekView(context))
    for (itemIndex: Int in 1..7) {
      val dayView = DayAppointmentsInWeekView(context)
      dayView.tag = itemIndex
      addView(dayView)
    }
    setWillNotDraw(false)
    setPadding(0, 0, 0, 0)
  }

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  /**
   * Returns -1 before the first layout. The result is capped so half the indicator still fits
   * above the bottom. With 100 px per hour and padding 24, 14:30 maps to 24 + 1400 + 50 = 1474.
   */
  private fun timeToY(hours: Int, minutes: Int): Int {
    val hourHeight: Float = getHourHeight()
    val halfMinuteHeight = indicatorHeight / 2F
    return if (isLaidOut) {
      val y = verticalPadding + hours * hourHeight + minutes * hourHeight / 60
      min(height - halfMinuteHeight, y).roundToInt()
    } else
      -1
  }

  /**
   * Only the hour and minute in the default time zone matter; the date part is ignored.
   */
  private fun millisToY(millis: Long): Int {
    calendar.setTimeInMillis(millis)
    return timeToY(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
  }

  fun getHourHeight(): Float {
    return (height - (verticalPadding * 2)).toFloat() / 24
  }

  /**
   * Everything here is drawn before the children, in this order: the current day's fill, then the
   * hour and column dividers, then the current-time marker.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val hourHeight: Float = getHourHeight()
    val millis: Long = System.currentTimeMillis()

    // If no column's inclusive range holds now, nothing is highlighted and no marker is drawn.
    val todayColumn = (1..7)
        .map { dayIndex: Int -> getChildAt(dayIndex) as DayAppointmentsInWeekView }
        .find { dayColumn -> dayColumn.isInDay(millis) }

    if (todayColumn != null) {
      paint.color = todayBackgroundColor
      canvas.drawRect(
          todayColumn.left.toFloat(),
          todayColumn.top.toFloat(),
          todayColumn.right.toFloat(),
          todayColumn.bottom.toFloat(), paint)
    }

    paint.color = dividerColor

    // Horizontal lines start right of the time column, so they never cross the labels.
    val startX = getChildAt(0).width.toFloat()
    var y = verticalPadding.toFloat()
    while (y < height) {
      // The line
      canvas.drawLine(startX, y - paint.strokeWidth / 2, width.toFloat(), y + paint.strokeWidth / 2, paint)

      y += hourHeight
    }
    // Vertical dividers step by one column plus one divider. They match the child lefts because
    // onLayout gives every child the same width as child 0.
    var x = startX + paint.strokeWidth
    while (x < width) {
      // The line
      canvas.drawLine(x - paint.strokeWidth / 2, 0F, x + paint.strokeWidth / 2, height.toFloat(), paint)

      x += startX + paint.strokeWidth
    }

    if (todayColumn != null) {
      val halfMinuteHeight = indicatorHeight / 2F
      val timeY = millisToY(millis)
      // The marker starts startPadding to the left of the column edge, ends at the column's right
      // edge and is centered on the time's y.
      timeIndicator.setBounds(todayColumn.left - startPadding, (timeY - halfMinuteHeight).roundToInt(), todayColumn.right, (timeY + halfMinuteHeight).roundToInt())
      timeIndicator.draw(canvas)
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

    val containerWidth = right - left

    // Each of the eight columns gets a whole-pixel width, and the leftover pixels set the divider
    // width. With 1080 px and 2 px dividers, columns are floor(1066 / 8) = 133 and dividers 16 /
    // 7, about 2.29. Child 7 then starts at round(931 + 16) = 947 and ends at 1080.
    val columnWidth = Math.floor(((containerWidth - 7 * dividerWidth) / 8).toDouble()).toFloat().toInt()
    // The width left over by the eight whole columns is shared out among the seven dividers
    paint.strokeWidth = (containerWidth - (columnWidth * 8)) / 7.0F

    // Children are measured here, not in onMeasure, at the column width and the full height.
    for (i in 0 until childCount) {
      val columnWidthMeasureSpec = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY)
      val columnHeightMeasureSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY)
      val child = getChildAt(i)
      child.measure(columnWidthMeasureSpec, columnHeightMeasureSpec)

      val left = (i * columnWidth + i * paint.strokeWidth).roundToInt()
      child.layout(left, 0, left + columnWidth, bottom - top)
    }
  }

  /**
   * The height ignores the parent's height spec and comes from the sample item, while the width
   * takes the default size.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // First pass, with the detail hidden: this compact item height becomes every day column's
    // minimum item height.
    if (childCount == 8) {
      cachedItemView.detailTextView.visibility = View.GONE
      cachedItemView.measure(widthMeasureSpec, heightMeasureSpec)
      for (itemIndex: Int in 1..7) {
        (getChildAt(itemIndex) as DayAppointmentsInWeekView).minimumItemHeight = cachedItemView.measuredHeight
      }
    }

    cachedItemView.detailTextView.visibility = View.VISIBLE
    cachedItemView.measure(widthMeasureSpec, heightMeasureSpec)
    // Example: an 80 px item gives 80 * 25 * 60 / 50 = 2400, plus 2 * 24 padding, so 2448 px,
    // which makes each hour 100 px.
    val measuredHeight = (cachedItemView.measuredHeight * 25 * 60 / 50) + (verticalPadding * 2)
    setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), measuredHeight)
  }
}
