/*
 * Item decoration for the schedule list. It reserves padding and divider space around each row,
 * and extra space where a current-time line goes. It then draws that line and a day header in the
 * start padding for each date group on screen. Dates come from CalendarScheduleAdapter.getDateAt,
 * and the line's row and side come from the indicator that callers set. In onDraw, headers are
 * first collected from the visible children, then pinned to the top and pushed up by the next
 * header, which makes them sticky.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import java.util.LinkedList
import kotlin.math.roundToInt
import org.joda.time.LocalDate

class ScheduleItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paddingStart = context.resources.getDimensionPixelOffset(R.dimen.schedule_padding_start)
    private val paddingEnd = context.resources.getDimensionPixelOffset(R.dimen.schedule_padding_end)
    private val dividerHeight = context.resources.getDimensionPixelOffset(R.dimen.schedule_divider_height)
    private val indicatorHeight = context.resources.getDimensionPixelSize(R.dimen.schedule_current_time_indicator_height)
    private val decoratedBounds = Rect()


    private val indicatorDrawable: CurrentTimeDrawable = CurrentTimeDrawable(context)
    private val dayHeaderDrawable: DayHeaderDrawable = DayHeaderDrawable(context)

    /**
     * Null means no time line. Otherwise the line goes on the TOP or BOTTOM edge of the row at
     * adapterPosition.
     */
    var indicator: CurrentTimeIndicator? = null

    /**
     * Left and right get paddingStart and paddingEnd, and each bottom gets one divider. The
     * indicator row gets a second divider on its line's side, and position 0 gets a divider on
     * top. Example: divider 8 with a TOP indicator at position 0 gives top 16 and bottom 8.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val lm = parent.layoutManager
        var top = 0
        var bottom = dividerHeight

        if (lm != null && adapter != null && adapter.itemCount > 0) {
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION && position < adapter.itemCount) {
                val adapterPosition = indicator?.adapterPosition
                if (indicator != null && adapterPosition == position) {
                    if (indicator!!.gravity == Gravity.BOTTOM) {
                        bottom *= 2
                    } else if (indicator!!.gravity == Gravity.TOP) {
                        top = dividerHeight
                    }
                }
            }
            if (position == 0) {
                top += dividerHeight
            }
        }
        outRect.set(paddingStart, top, paddingEnd, bottom)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        // Header dates need getDateAt, so any other adapter gets no drawing.
        if (parent.layoutManager == null || adapter !is CalendarScheduleAdapter) return
        if (adapter.schedule.isEmpty()) return

        val left = parent.paddingLeft.toFloat()
        val startX = left + paddingStart - dividerHeight
        val headers = LinkedList<Header>()

        for (childIndex in 0 until parent.childCount) {
            val view = parent.getChildAt(childIndex)
            val position = parent.getChildAdapterPosition(view)
            var addNewHeader: LocalDate? = null

            // A child gets a header if it is the first item, if its date differs from the row
            // before it, or if it is the first visible child of a date group whose header is not
            // collected yet. The last case keeps a header for a group that starts above the
            // screen.
            if (position == 0) {
                addNewHeader = adapter.getDateAt(0)
            } else if (position != RecyclerView.NO_POSITION && position < adapter.itemCount) {
                val current = adapter.getDateAt(position - 1)
                val next = adapter.getDateAt(position)
                if (current == next) {
                    if (next != headers.lastOrNull()?.startDate) addNewHeader = next
                } else {
                    addNewHeader = next
                }
            }

            val adapterPosition = indicator?.adapterPosition

            // draw current time after checking date but before drawing header, so that the header
            // is drawn on top of the time line
            if (adapterPosition == position) {
                // The line is indicatorHeight tall and centred on the row's top edge, or for
                // BOTTOM on the boundary between the two bottom dividers that getItemOffsets
                // reserved.
                parent.getDecoratedBoundsWithMargins(view, decoratedBounds)
                val indicatorStart = left.roundToInt() + paddingStart
                val indicatorEnd = decoratedBounds.right - paddingEnd
                val indicatorOffset = indicatorHeight / 2
                if (indicator!!.gravity == Gravity.TOP) {
                    indicatorDrawable.setBounds(indicatorStart, decoratedBounds.top - indicatorOffset, indicatorEnd, decoratedBounds.top + indicatorOffset)
                } else {
                    indicatorDrawable.setBounds(indicatorStart, decoratedBounds.bottom - dividerHeight - indicatorOffset, indicatorEnd, decoratedBounds.bottom - dividerHeight + indicatorOffset)
                }
                indicatorDrawable.draw(canvas)
            }

            if (addNewHeader != null) {

                parent.getDecoratedBoundsWithMargins(view, decoratedBounds)

                // Moves the header down past the extra top divider that getItemOffsets gives the
                // first item.
                if (position == 0) {
                    decoratedBounds.top += dividerHeight
                    decoratedBounds.bottom += dividerHeight
                }

                // Adding translationY makes the header follow the row while it is being animated.
                val decoratedTop = decoratedBounds.top + view.translationY

                var top = decoratedTop
                // Raises the header by the line's height so it sits level with the time line drawn
                // on the row's top.
                if (adapterPosition == position && indicator!!.gravity == Gravity.TOP) {
                    top -= indicatorHeight.toFloat()
                }

                // Centres the header horizontally between the list's left padding and startX.
                val x = left + (startX - left) / 2
                headers.add(Header(addNewHeader, x, top, top + dayHeaderDrawable.measureHeight(), position))
            }
        }

        headers.forEachIndexed { index, header ->
            val barrierOffset = indicatorHeight.toFloat()
            // A header above the barrier, or the first collected header when its row is not
            // position 0, is pinned at barrierOffset. If the next header would overlap it, the
            // pinned one is pushed up by the overlap: height 40 pinned at 12..52 with the next
            // header at 30 gives -10..30. Since && binds tighter than ||, the index check only
            // applies with position != 0.
            if (header.top < barrierOffset || index == 0 && header.position != 0) {
                val oldTop = header.top
                header.top = barrierOffset
                header.bottom += header.top - oldTop

                if (index + 1 < headers.size) {
                    val next = headers[index + 1]
                    if (next.top < header.bottom) {
                        val offset = header.bottom - next.top
                        header.top -= offset
                        header.bottom -= offset
                    }
                }
            }

            dayHeaderDrawable.day = header.startDate
            // The right edge is the absolute paddingStart value; the drawable draws its text from
            // bounds.left.
            dayHeaderDrawable.setBounds(
                    header.x.roundToInt(),
                    header.top.roundToInt(),
                    paddingStart,
                    header.bottom.roundToInt())
            dayHeaderDrawable.draw(canvas)
        }
    }

    /**
     * gravity is Gravity.TOP or Gravity.BOTTOM. Other values get no extra offset, and onDraw
     * treats them as BOTTOM.
     */
    data class CurrentTimeIndicator(val gravity: Int, val adapterPosition: Int)

    /**
     * top and bottom are mutable so the pinning pass in onDraw can shift them before drawing.
     */
    data class Header(
        val startDate: LocalDate,
        val x: Float,
        var top: Float,
        var bottom: Float,
        val position: Int
    )
}
