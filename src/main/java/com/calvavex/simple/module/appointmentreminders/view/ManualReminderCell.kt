/*
 * Binds one ManualReminderItemViewState to a list row: it shows the client's name and builds one
 * checkbox per reminder option inside a container. Checkbox changes are written straight into the
 * item's mutable selectedOption list, so the choice is restored when the row is bound again, and
 * each change is reported through onOptionChecked. Each sync adds new checkboxes instead of
 * updating existing ones, so prepareForReuse must empty the container before the next sync.
 */
package com.calvavex.simple.module.appointmentreminders.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import app.binding.ReminderContactBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.humanizedNameResId
import com.calvavex.simple.module.appointmentreminders.model.ManualReminderItemViewState

@Layout(R.layout.item_manual_reminder_cell)
class ManualReminderCell(view: View) : Cell<ManualReminderItemViewState,
        ManualReminderCell.ManualReminderCellListener>(view) {

    interface ManualReminderCellListener : Cell.Listener {
        fun onOptionChecked()
    }

    private val binding: ReminderContactBinding = ReminderContactBinding.bind(view)

    override fun prepareForReuse() {
        super.prepareForReuse()
        // Without this, every rebind would add a second set of checkboxes next to the old ones.
        binding.checkboxContainer.removeAllViews()
    }

    override fun syncUiWithItem() {
        binding.contactName.text = "${item?.client?.firstName} ${item?.client?.lastName ?: ""}"

        // Selected options come first, unselected ones after them.
        val sortedOptions = item?.options?.sortedBy { option ->
            val isUnselected = item?.selectedOption?.let { !it.contains(option) } == true
            // sortedBy is stable and false sorts before true, so options [A, B, C] with only B
            // selected become [B, A, C].
            isUnselected
        }

        sortedOptions?.forEach { option ->

            val checkBox = LayoutInflater.from(itemView.context).inflate(
                    R.layout.layout_manual_reminder_checkbox, itemView as ViewGroup, false) as AppCompatCheckBox

            checkBox.isChecked = item?.selectedOption?.contains(option) ?: false
            checkBox.text = itemView.resources.getString(option.humanizedNameResId())

            // The listener is attached after isChecked is set, so restoring the saved state
            // neither fires it nor edits selectedOption.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && item?.selectedOption?.contains(option) == false) {
                    // The contains check above keeps an option from being added to selectedOption
                    // twice.
                    item?.selectedOption?.add(option)
                } else if (!isChecked) {
                    item?.selectedOption?.remove(option)
                }
                listener?.onOptionChecked()
            }
            binding.checkboxContainer.addView(checkBox)
        }
    }
}
