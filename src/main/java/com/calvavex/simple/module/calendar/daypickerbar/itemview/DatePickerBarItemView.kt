/*
 * Draws one day cell. Its text color and background tint come from whether the day is selected,
 * today, both or neither, and setup also sets visibility and a click handler that reports the
 * item's date. setup may be called again for new data, and each call replaces the colors, text and
 * click handler.
 */
package com.calvavex.simple.module.calendar.daypickerbar.itemview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.DayOfMonthBinding
import com.calvavex.simple.R
import com.calvavex.simple.module.calendar.OnDateSelectedListener
import com.calvavex.simple.module.calendar.daypickerbar.model.DatePickerBarItem

class DatePickerBarItemView : FrameLayout {
    private val binding: DayOfMonthBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DayOfMonthBinding.inflate(layoutInflater, this, true)
    }

    private fun handleDayClick(onDayClickListener: OnDateSelectedListener, datePickerItem: DatePickerBarItem, view: View) {
        onDayClickListener.onDateSelected(datePickerItem.date)
    }

    fun setup(datePickerItem: DatePickerBarItem, onDayClickListener: OnDateSelectedListener) {
        // The combined case comes first because both flags can be true; for example,
        // isSelected=true with isToday=false falls through to the selected-not-today text color.
        val textColor = when {
            datePickerItem.isSelected && datePickerItem.isToday ->
                R.color.date_picker_bar_selected_day_today_text_color
            datePickerItem.isSelected ->
                R.color.date_picker_bar_selected_day_not_today_text_color
            datePickerItem.isToday -> R.color.date_picker_bar_today_color
            else -> R.color.date_picker_bar_not_today_color
        }

        binding.dayOfMonth.run {
            text = datePickerItem.dayText.toString()
            setTextColor(context.getColor(textColor))
            // A selected day gets a filled background (the today color if it is also today), while
            // any unselected day, even today, gets a transparent tint, so only the text color
            // marks today.
            val tintColor = if (datePickerItem.isSelected && datePickerItem.isToday)
                R.color.date_picker_bar_today_color else {
                if (datePickerItem.isSelected) R.color.date_picker_bar_not_today_color
                else R.color.transparent
            }
            backgroundTintList = ColorStateList.valueOf(context.getColor(tintColor))
        }

        // INVISIBLE rather than GONE keeps the cell's space, so hidden days do not shift the other
        // cells in the bar.
        visibility = if (datePickerItem.isVisible) View.VISIBLE else View.INVISIBLE

        // The lambda captures this item, so re-running setup with a new item makes taps report the
        // new date.
        binding.dayOfMonth.setOnClickListener {
            handleDayClick(onDayClickListener, datePickerItem, it)
        }
    }
}
