/*
 * Inflates its own layout and fills each DatePickerBarItemView child with the item at the same
 * index. One listener is shared by all cells, so a tap on any cell reports that cell's date to the
 * same receiver.
 */
package com.calvavex.simple.module.calendar.daypickerbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import app.binding.DatePickerBarBinding
import com.calvavex.simple.module.calendar.OnDateSelectedListener
import com.calvavex.simple.module.calendar.daypickerbar.itemview.DatePickerBarItemView
import com.calvavex.simple.module.calendar.daypickerbar.model.DatePickerBarItem

class DatePickerBarView: LinearLayout {

    private val binding: DatePickerBarBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DatePickerBarBinding.inflate(layoutInflater, this, true)
    }

    fun setItems(items: List<DatePickerBarItem>, itemListener: OnDateSelectedListener) {
        // Only DatePickerBarItemView children of the root count, in child order. Items must have
        // at least as many entries as there are such cells, and any extra entries are ignored.
        binding.root.children.filterIsInstance<DatePickerBarItemView>().forEachIndexed { i, view ->
            view.setup(items[i], itemListener)
        }
    }
}
