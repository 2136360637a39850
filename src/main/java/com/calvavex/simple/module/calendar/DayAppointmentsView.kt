/*
 * Renders one day as a vertical 24-hour timeline: hour labels, divider lines and a current-time
 * marker are painted in onDraw, while each appointment becomes a child item view placed in
 * onLayout. resetAppointments pairs every appointment with a Block at the same index. onMeasure
 * derives block heights and the total height from a sample item, and onLayout turns appointment
 * times into pixel bounds, splits overlapping blocks into side-by-side columns, then inflates,
 * binds, measures and places one item per block. The date property fixes the day's start and end,
 * which every time-to-pixel conversion is relative to, and one Calendar serves as shared scratch
 * state for those conversions.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.ScheduleListItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.util.DateFormats
import java.util.Calendar
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.roundToInt
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class DayAppointmentsView : ViewGroup {

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : super(context, attrs, defStyleAttr)

  /**
   * Layout record for one appointment: index points into appointments, top and bottom are pixel
   * rows, and leftShift and rightShift are fractions of the content width written by
   * positionColumns and used by onLayout to narrow the block to its column span.
   */
  private data class Block(
      var index: Int,
      var top: Int,
      var left: Int,
      var bottom: Int,
      var right: Int,
      var maxRight: Int,
      var leftShift: Float = 0f,
      var rightShift: Float = 0f,
      val earlyOverlap: MutableList<Block> = mutableListOf(),
      val lateOverlap: MutableList<Block> = mutableListOf()
  ) {
    // Treats a block as the range top until bottom, so blocks that only touch do not overlap: for
    // 0..100 and 100..200 neither clause holds, while 0..100 and 50..150 meet the first because 50
    // lies in 0..99. The second clause catches this block lying inside other.
    fun overlapsWith(other: Block): Boolean {
      if (top <= other.top && other.top <= bottom - 1 ||
          top + 1 <= other.bottom && other.bottom <= bottom) return true
      if (other.top - 1 <= top && top <= other.bottom - 1 &&
          other.top - 1 <= bottom && bottom <= other.bottom - 1) return true
      return false
    }
  }

  /**
   * While null, items get no background, binding or click listener, and long presses open nothing.
   */
  var appointmentItemRenderer: CalendarScheduleAdapter.AppointmentItemBinder? = null
  /**
   * onLayout indexes blocks by appointment position, so blocks must hold one entry per
   * appointment, as resetAppointments ensures.
   */
  var appointments: List<AppointmentCalendarViewState> = emptyList()
    internal set
  private val blocks = mutableListOf<Block>()
  /**
   * Both are zero until the first measure pass; blocks shorter than compactHeight get compact
   * padding.
   */
  private var minBlockHeight: Int = 0
  private var compactHeight: Int = 0

  private val paddingStart: Int
  private val paddingEnd: Int
  private val dividerStart: Int
  private val timePadding: Int
  private val verticalPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.day_view_additional_vertical_padding)
  private val indicatorHeight: Int
  private val indicatorDrawable = CurrentTimeDrawable(context)
  private val dividerColor: Int = ContextCompat.getColor(context, R.color.day_time_divider)
  private val textColor: Int = ContextCompat.getColor(context, R.color.calendar_day_text)
  private val indicatorColor: Int = ContextCompat.getColor(context, R.color.calendar_time_indicator)

  private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val timePaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)
  private val fontMetrics = Paint.FontMetrics()

  /**
   * Sample item measured in onMeasure to size blocks and the whole view; it is not added as a
   * child.
   */
  private val measureView = LayoutInflater.from(context).inflate(R.layout.schedule_list_item, this, false)

  private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
    // Returning true on down lets the detector see the rest of the gesture, which a long press
    // needs.
    override fun onDown(e: MotionEvent) = true

    override fun onLongPress(e: MotionEvent) {
      // A press at verticalPadding plus 2.5 hour heights gives 2.5 hours, 150 minutes, so the
      // dialog gets 02:30 on this date; presses above the top padding count as midnight.
      val hour = pixelToHour(e.y)
      val minute = if (hour >= 0) hour * 60f else 0f
      calendar.time = dayStart
      calendar.add(MINUTE, minute.roundToInt())
      appointmentItemRenderer?.showCreateDialog(calendar.time)
    }
  })

  /**
   * Assigning recomputes dayStart as local midnight and dayEnd as one millisecond before the next
   * midnight; the initial value does not run this setter, so both stay at construction time until
   * date is assigned.
   */
  var date: LocalDate = LocalDate.now()
    set(value) {
      field = value
      val dateTime = value.toDateTimeAtStartOfDay()
      dayStart = dateTime.toLocalDateTime().toDate()
      dayEnd = dateTime.plusDays(1).minusMillis(1).toLocalDateTime().toDate()
      calendar.time = dayStart
    }

  private var dayStart: Date = Date()
  private var dayEnd: Date = Date()
  /**
   * Overwritten by the date setter, long presses, the Y conversions and onDraw, so read it right
   * after setting it.
   */
  private val calendar = Calendar.getInstance()

  init {
    dividerPaint.color = dividerColor
    dividerPaint.style = Paint.Style.FILL_AND_STROKE
    dividerPaint.strokeWidth = resources.getDimension(R.dimen.calendar_cell_dividers_width)
    timePaint.color = textColor
    timePaint.textSize = resources.getDimension(R.dimen.day_view_time_size)
    timePaint.getFontMetrics(fontMetrics)
    paddingStart = resources.getDimensionPixelOffset(R.dimen.schedule_padding_start)
    paddingEnd = resources.getDimensionPixelOffset(R.dimen.schedule_padding_end)
    dividerStart = resources.getDimensionPixelOffset(R.dimen.day_view_divider_start)
    timePadding = resources.getDimensionPixelOffset(R.dimen.day_view_time_padding)
    indicatorHeight = resources.getDimensionPixelSize(R.dimen.schedule_current_time_indicator_height)

    gestureDetector.setIsLongpressEnabled(true)

    setWillNotDraw(false)
    setPadding(0, 0, 0, 0)
  }

  /**
   * Pixel height of one hour: the height minus top and bottom padding, split into 24.
   */
  private fun hourHeight() = (height - verticalPadding * 2) / 24.toFloat()

  private fun pixelToHour(y: Float) = (y - verticalPadding) / hourHeight()

  /**
   * Returns -1 before the first layout; otherwise y is capped half an indicator height above the
   * bottom so the indicator stays inside the view.
   */
  private fun timeToY(hourOfDay: Int, minute: Int): Int {
    val hourHeight = hourHeight()
    val half = indicatorHeight / 2f
    return if (isLaidOut) {
      val maxY = height - half
      (verticalPadding + hourOfDay * hourHeight + (minute * hourHeight / 60)).coerceAtMost(maxY).roundToInt()
    } else {
      -1
    }
  }

  /**
   * Only the hour and minute of millis count, so the same clock time maps to the same y on any
   * day.
   */
  fun timeMillisToY(millis: Long): Int {
    calendar.timeInMillis = millis
    return timeToY(calendar.get(HOUR_OF_DAY), calendar.get(MINUTE))
  }

  /**
   * Uses the first appointment in list order; one starting before this day maps to the top edge,
   * and -1 means no appointments or not yet laid out.
   */
  fun firstAppointmentY(): Int {
    val start = appointments.firstOrNull()?.startTime ?: return -1
    return when {
      start.before(dayStart) -> 0
      else -> {
        calendar.time = start
        timeToY(calendar.get(HOUR_OF_DAY), calendar.get(MINUTE))
      }
    }
  }

  private val textBounds = Rect()

  /**
   * Right-aligns the text timePadding before the divider start and centers it on y: with bounds
   * top -20 and height 24, the baseline is y + 20 - 12 = y + 8, so the glyphs span y - 12 to y +
   * 12.
   */
  private fun drawTimeLabel(text: String, y: Float, textPaint: TextPaint, canvas: Canvas) {
    textPaint.getTextBounds(text, 0, text.length, textBounds)
    val x = dividerStart - timePadding - textBounds.width().toFloat()
    canvas.drawText(text, x, y - textBounds.top - textBounds.height() / 2, textPaint)
  }

  /**
   * Number of columns, from its own, the block may span: the distance to the first later column
   * holding an overlapping block, or all remaining columns. With 3 columns, a block in column 0
   * overlapping something in column 1 gets 1; with no overlap to its right it gets 3.
   */
  private fun overlapCount(block: Block, column: Int, cols: List<List<Block>>): Int {
    cols.forEachIndexed { index, other ->
      if (index > column && other.any { it.overlapsWith(block) }) {
        return index - column
      }
    }
    return cols.size - column
  }

  /**
   * For a group of n columns the left edge is index / n and the right edge (index + span) / n;
   * with n = 3, a block in column 1 spanning 2 gets 0.33 to 1.0.
   */
  private fun positionColumns(cols: List<List<Block>>) = with(cols.size.toFloat()) {
    cols.forEachIndexed { index, column ->
      column.forEach {
        val right = overlapCount(it, index, cols)
        it.leftShift = index / this
        it.rightShift = (index + right) / this
      }
    }
  }

  /**
   * Packs blocks in list order. A group grows while each block starts above the lowest bottom seen
   * in it; once a block starts at or below that, the group gets its fractions and a new one
   * begins, so separate clusters each use the full width.
   */
  private fun layoutBlocks(blocks: List<Block>) {
    val columns = mutableListOf<MutableList<Block>>()
    var columnBottom: Int? = null
    blocks.forEach { block ->
      columnBottom?.let { bottom ->
        if (block.top >= bottom) {
          with(columns) {
            positionColumns(this)
            clear()
          }
          columnBottom = null
        }
      }
      // The block goes into the first column whose last block it doesn't overlap, or a new one.
      val column = columns.firstOrNull { !it.last().overlapsWith(block) }
      if (column != null) column.add(block) else columns.add(mutableListOf(block))
      columnBottom?.let {
        if (block.bottom > it) {
          columnBottom = block.bottom
        }
      } ?: run {
        columnBottom = block.bottom
      }
    }
    // The last group is not closed inside the loop, so it is positioned here.
    if (columns.isNotEmpty()) {
      positionColumns(columns)
    }
  }

  /**
   * Both ends inclusive, so dayEnd, the day's last millisecond, still counts.
   */
  fun isInDay(time: Long) = time >= dayStart.time && time <= dayEnd.time

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val left = paddingStart
    val contentWidth = r - l - paddingStart - paddingEnd
    val right = left + contentWidth
    val contentHeight = b - t
    // Pixels per minute across the padded height; with contentHeight 2440 and verticalPadding 20
    // this is 2400 / 1440, about 1.667.
    val minuteHeight = (contentHeight - verticalPadding * 2) / 24f / 60f
    appointments.indices.forEach { index ->
      val appointment = appointments[index]
      // -1 marks a start before the day or an end after it; such blocks are pinned to the top edge
      // or the full height. Minutes are truncated.
      val startMin = if (appointment.startTime.before(dayStart)) -1
      else MILLISECONDS.toMinutes(appointment.startTime.time - dayStart.time).toInt()
      val endMin = if (appointment.endTime.after(dayEnd)) -1
      else MILLISECONDS.toMinutes(appointment.endTime.time - dayStart.time).toInt()

      blocks[index].apply {
        this.index = index
        top = if (startMin < 0) 0 else (startMin * minuteHeight).roundToInt() + verticalPadding
        this.left = left
        // With the numbers above, 09:00 gives top 540 × 1.667 + 20 = 920 and 09:30 an end of 970;
        // with minBlockHeight 80 the bottom stretches to 1000, then is capped at contentHeight.
        bottom = when {
          endMin < 0 -> contentHeight
          else -> {
            val endY = (endMin * minuteHeight).roundToInt() + verticalPadding
            (top + (endY - top).coerceAtLeast(minBlockHeight)).coerceAtMost(contentHeight)
          }
        }
        this.right = right
        // Blocks persist between passes, so derived fields are reset each time.
        maxRight = 0
        leftShift = 0f
        rightShift = 0f
        earlyOverlap.clear()
        lateOverlap.clear()
      }
    }
    // Align overlapping blocks
    layoutBlocks(blocks)
    // Create binding views only when sizes are known
    removeAllViewsInLayout()
    val layoutInflater = LayoutInflater.from(context)
    blocks.forEach { block ->
      block.apply {
        // Here left is the local content start, not the block field, because a local wins over the
        // apply receiver; rightShift 1 gives the full content right edge.
        if (leftShift > 0) {
          this.left = (left + leftShift * contentWidth).roundToInt()
        }
        if (rightShift > 0) {
          this.right = (left + rightShift * contentWidth).roundToInt()
        }
      }
      // A fresh item is inflated for every block on every layout pass, replacing the views removed
      // above.
      val b = ScheduleListItemBinding.inflate(layoutInflater, this, false)
      if (block.bottom - block.top < compactHeight) {
        // Use compact padding for short blocks
        b.root.setPadding(
            resources.getDimensionPixelOffset(R.dimen.day_view_item_horizontal_padding),
            resources.getDimensionPixelOffset(R.dimen.day_view_item_vertical_padding),
            resources.getDimensionPixelOffset(R.dimen.day_view_item_horizontal_padding),
            0
        )
      }
      b.root.background = appointmentItemRenderer?.createBackgroundDrawable()
      b.root.foreground = appointmentItemRenderer?.selectableBackground
      // Display all possible lines at first
      b.detailsText.setEllipsize(null)
      b.detailsText.setSingleLine(false)
      b.detailsText.setMaxLines(Integer.MAX_VALUE)

      appointments[block.index].updateStatus()
      appointmentItemRenderer?.bindAppointment(b.root, appointments[block.index])
      b.root.setOnClickListener(appointmentItemRenderer?.itemClickListener)

      val blockWidth = block.right - block.left
      val blockHeight = block.bottom - block.top

      val widthSpec = View.MeasureSpec.makeMeasureSpec(blockWidth, View.MeasureSpec.EXACTLY)
      val heightSpec = View.MeasureSpec.makeMeasureSpec(blockHeight, View.MeasureSpec.EXACTLY)

      // Measuring and laying out the item here gives detailsText a real height and line layout for
      // the check below.
      b.root.measure(widthSpec, heightSpec)
      b.root.layout(block.left, block.top, block.right, block.bottom)

      // Find last fully visible line in detailsText TextView
      val layout = b.detailsText.layout
      // A line fits when its bottom lies within the text view's height. If none fit, the text is
      // hidden but keeps its space; if some are cut, maxLines is trimmed to the fitting ones and a
      // lone line is ellipsized; if all fit, the text stays as bound.
      val textHeight = b.detailsText.bottom - b.detailsText.top
      var lastShown: Int? = null
      (0 until b.detailsText.lineCount).forEach {
        if (layout.getLineBottom(it) <= textHeight) lastShown = it
      }
      if (lastShown == null) {
        b.detailsText.visibility = View.INVISIBLE
      } else if (lastShown!! < b.detailsText.lineCount - 1) {
        b.detailsText.visibility = View.VISIBLE
        b.detailsText.maxLines = lastShown!! + 1
        if (lastShown == 0) {
          b.detailsText.ellipsize = TextUtils.TruncateAt.END
          b.detailsText.setSingleLine(true)
        } else {
          b.detailsText.setEllipsize(null)
          b.detailsText.setSingleLine(false)
        }
      }
      // Attaches the item without requesting another layout pass.
      addViewInLayout(b.root, childCount - 1, b.root.layoutParams, true)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Create sample view for block height measurement
    measureView.measure(widthMeasureSpec, heightMeasureSpec)
    // Taken from the sample item measured with this view's own specs, before its details text is
    // made visible.
    minBlockHeight = measureView.measuredHeight - verticalPadding / 2
    compactHeight = measureView.measuredHeight
    measureView.findViewById<TextView>(R.id.noteDetailsText).visibility = View.VISIBLE
    measureView.measure(widthMeasureSpec, heightMeasureSpec)
    // Integer arithmetic: a 96 px sample with details gives 96 × 1500 / 50 = 2880, plus both
    // paddings.
    val height = (measureView.measuredHeight * 1500 / 50) + verticalPadding * 2
    setMeasuredDimension(
        View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
        height
    )
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val hourHeight = hourHeight()
    var y = verticalPadding.toFloat()
    val indicatorHalfHeight = indicatorHeight / 2f
    val timeNow = System.currentTimeMillis()
    val needCurrentTime = isInDay(timeNow)
    // nowY is 0 when now falls outside this day and -1 before layout; both fail the nowY > 0
    // checks, so no indicator is drawn.
    val nowY = if (needCurrentTime) timeMillisToY(timeNow) else 0
    var now = LocalDateTime.fromDateFields(dayStart)
    // With height 2440 and verticalPadding 20, hourHeight is 100 and lines fall at 20, 120 up to
    // 2420, so the 25th marks the day's end.
    while (y < height) {
      // Avoid drawing time notations over an area where current time indicator is located
      when {
        // Skips the hour label when its top or bottom font line falls within the extent of the
        // current-time label at nowY, since both share the same font metrics.
        nowY > 0 && (nowY + fontMetrics.bottom >= y + fontMetrics.top && nowY + fontMetrics.top <= y + fontMetrics.top ||
            nowY + fontMetrics.bottom >= y + fontMetrics.bottom && nowY + fontMetrics.top <= y + fontMetrics.bottom) -> {
        }
        else -> {
          timePaint.color = textColor
          drawTimeLabel(DateFormats.hourFormat.format(now.toDate()), y, timePaint, canvas)
        }
      }
      dividerPaint.color = dividerColor
      canvas.drawRect(dividerStart.toFloat(), y - dividerPaint.strokeWidth / 2, width.toFloat(), y + dividerPaint.strokeWidth / 2, dividerPaint)
      y += hourHeight
      now = now.plusHours(1)
    }
    if (nowY > 0) {
      calendar.timeInMillis = timeNow
      timePaint.color = indicatorColor
      drawTimeLabel(DateFormats.hourMinuteFormat.format(calendar.time), nowY.toFloat(), timePaint, canvas)
      indicatorDrawable.setBounds(dividerStart, (nowY - indicatorHalfHeight).roundToInt(), width, (nowY + indicatorHalfHeight).roundToInt())
      indicatorDrawable.draw(canvas)
      // Schedule invalidate each minute
      val minute = TimeUnit.MINUTES.toMillis(1)
      // Redraws only the strip around the indicator at the next whole minute: 45 seconds past,
      // timeNow % 60000 is 45000, so the delay is 15000 ms.
      postInvalidateDelayed(minute - timeNow % minute, 0, (nowY - indicatorHeight).coerceAtLeast(0), width, (nowY + indicatorHeight).coerceAtMost(height))
    }

  }

  override fun onTouchEvent(event: MotionEvent) = gestureDetector.onTouchEvent(event)

  /**
   * Rebuilds one zeroed block per appointment at the same index; onLayout fills in the geometry,
   * so call this before the next layout.
   */
  internal fun resetAppointments(value: List<AppointmentCalendarViewState>) {
    appointments = value
    blocks.clear()
    repeat(appointments.size) {
      blocks.add(Block(it, 0, 0, 0, 0, 0))
    }
  }
}
