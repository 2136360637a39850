/*
 * Binds a DayHeaderViewState into a date header row, showing its display text and showing or
 * hiding the separator line under it.
 */
package com.calvavex.simple.module.reminders.cell

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import app.binding.SeparatorTitleBinding
import view.state.DayHeaderViewState

@Layout(R.layout.reminder_date_header_view)
class DayHeaderHolderCell(
    view: View)
    : Cell<DayHeaderViewState, Cell.Listener>(view) {

    private val binding: SeparatorTitleBinding = SeparatorTitleBinding.bind(view);

    override fun syncUiWithItem() {
        binding.apply {
            title.text = item?.displayValue;
            // A null item or a null flag counts as false, so the separator stays hidden unless it
            // is explicitly requested.
            separator.visibility = if (item?.showSeparator == true) View.VISIBLE else View.GONE;
        }
    }
}
