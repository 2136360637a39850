/*
 * Shows all-day calendar appointments as a vertical stack of rows. bindAppointments inflates one
 * row per appointment and hides every row after the second. When there are three or more, it also
 * adds a handle that shows or hides the extra rows. onMeasure and onLayout stack the visible
 * children with itemMargin between rows and pull the handle up over the margin under the last
 * visible row. The expanded flag is shared by the row visibility and the handle label, and it is
 * reset to collapsed on each bind that adds a handle.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.calvavex.simple.R
import com.calvavex.simple.model.appointment.Status

class AllDayAppointmentsView : ViewGroup {

    /**
     * The vertical gap in pixels after each appointment row, read from resources in every
     * constructor.
     */
    private var itemMargin: Int = 0
    /**
     * Extra height that onMeasure adds only when the view holds exactly one child.
     */
    private var headerPadding: Int = 0
    /**
     * Tells whether rows past the second are shown; the handle's click listener toggles it and
     * buildToggleLabel reads it.
     */
    private var expanded: Boolean = false

    constructor(context: Context) : super(context) {
        itemMargin = context.resources.getDimensionPixelOffset(R.dimen.day_view_all_day_item_margin)
        headerPadding =
                context.resources.getDimensionPixelSize(R.dimen.day_view_header_padding_vertical)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        itemMargin = context.resources.getDimensionPixelOffset(R.dimen.day_view_all_day_item_margin)
        headerPadding =
                context.resources.getDimensionPixelSize(R.dimen.day_view_header_padding_vertical)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        itemMargin = context.resources.getDimensionPixelOffset(R.dimen.day_view_all_day_item_margin)
        headerPadding =
                context.resources.getDimensionPixelSize(R.dimen.day_view_header_padding_vertical)
    }

    /**
     * When collapsed, the label counts the hidden rows: with 5 appointments two rows show, so the
     * show-more string gets 3.
     */
    private fun buildToggleLabel(appointmentsCount: Int): String = if (expanded) {
        context.getString(R.string.calendar_show_less)
    } else {
        context.getString(R.string.calendar_show_more, appointmentsCount - 2)
    }

    fun bindAppointments(
        allDayAppointments: List<AppointmentCalendarEvent>,
        style: CalendarAppearance.AppointmentStyle?
    ) {
        // Clearing first makes a repeated bind replace the rows instead of adding to them.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        allDayAppointments.withIndex().forEach {
            // The row is inflated against this parent without being attached, so its XML layout
            // attributes are resolved for this ViewGroup; addView attaches it later.
            val child = inflater.inflate(R.layout.schedule_list_item, this, false)
            child.tag = it.value.id

            val titleTextView = child.findViewById<AppCompatTextView>(R.id.titleTextView)
            titleTextView.text = it.value.title

            val detailTextView = child.findViewById<AppCompatTextView>(R.id.detailTextView)
            detailTextView.visibility = View.GONE

            val badgesContainer = child.findViewById<LinearLayout>(R.id.badgesContainer)
            badgesContainer.visibility = View.GONE

            // Cancelled, late-cancelled and no-show appointments are struck through; the other
            // branch clears the flag so no strike-through is left from an earlier state.
            if (it.value.status == Status.CANCELLED || it.value.status == Status.LATE_CANCELLED || it.value.status == Status.NO_SHOW) {
                titleTextView.paintFlags =
                        titleTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                titleTextView.paintFlags =
                        titleTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            child.background = style?.background
            // A missing background is skipped; any other than an AppointmentBackgroundDrawable
            // makes this cast throw.
            val backgroundDrawable = child.background as AppointmentBackgroundDrawable?
            backgroundDrawable?.bind(it.value.status, it.value.type, it.value.color)

            // add style
            child.foreground = style?.foreground

            // add click listener
            child.setOnClickListener(style?.clickListener)

            // Indexes 0 and 1 stay visible and later rows start hidden, which matches expanded
            // being false.
            if (it.index >= 2) {
                child.visibility = View.GONE
            }
            addView(child)
        }

        val count = allDayAppointments.size
        // The handle appears only with three or more appointments, because with two or fewer no
        // row is ever hidden.
        if (count >= 3) {
            expanded = false
            val moreEventsHandle =
                inflater.inflate(R.layout.calendar_more_events_handle, this, false) as TextView
            moreEventsHandle.text = buildToggleLabel(count)
            moreEventsHandle.setOnClickListener {
                expanded = !expanded

                (0 until childCount).forEach { idx ->
                    with(getChildAt(idx)) {
                        if (expanded) {
                            visibility = View.VISIBLE
                        } else {
                            // Collapsing hides every child from index 2 on, but it skips the
                            // handle itself, which is the clicked view and sits at the last index.
                            // Expanding shows every child.
                            if (idx >= 2 && this != it) {
                                visibility = View.GONE
                            }
                        }
                    }
                }

                (it as TextView).text = buildToggleLabel(count)
            }
            addView(moreEventsHandle)
        }

        // Asks for a new measure and layout pass over the rebuilt children.
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingStart
        val paddingRight = paddingEnd
        // Every child gets the full inner width, with the start and end padding used as the left
        // and right edges.
        val childWidth = r - l - paddingLeft - paddingRight

        var childTop = paddingTop
        (0 until childCount).forEach { i ->
            val child = getChildAt(i)
            // Hidden rows take no space, so the next visible child moves up into their place.
            if (child.visibility == View.GONE) return@forEach

            val childHeight = child.measuredHeight

            if (child.id == R.id.more_events_handle) {
                // the handle takes up the margin left after the previous item
                childTop -= itemMargin
                child.layout(
                    paddingLeft,
                    childTop,
                    paddingLeft + childWidth,
                    childTop + childHeight
                )
            } else {
                child.layout(
                    paddingLeft,
                    childTop,
                    paddingLeft + childWidth,
                    childTop + childHeight
                )
                // Only appointment rows add the margin after themselves.
                childTop += childHeight + itemMargin
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var estimatedHeight = 0
        val size = childCount
        (0 until size).forEach {
            val child = getChildAt(it)
            if (child.visibility == View.GONE) return@forEach

            // Each child is measured with this view's own specs, not with specs reduced by padding
            // or margin.
            child.measure(widthMeasureSpec, heightMeasureSpec)
            estimatedHeight += child.measuredHeight

            if (child.id == R.id.more_events_handle) {
                // This mirrors onLayout. Two 40 px rows, a 20 px handle and a 4 px itemMargin give
                // 40+4+40+4+20-4 = 104, which is the handle's bottom in onLayout.
                estimatedHeight -= itemMargin
            } else {
                estimatedHeight += itemMargin
            }
        }

        estimatedHeight = Math.max(minimumHeight, estimatedHeight)
        // childCount also counts hidden children, so this applies only when exactly one child
        // exists, that is, one appointment and no handle. It is added after the minimumHeight
        // check.
        if (childCount == 1) {
            estimatedHeight += headerPadding
        }

        // The width uses the spec size or the suggested minimum, while the height ignores
        // heightMeasureSpec.
        setMeasuredDimension(
            View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            estimatedHeight
        )
    }
}
