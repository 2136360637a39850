/*
 * Shows up to three toggleable monthly repeat options whose text and checked state come from a
 * list of items. Each click flips one slot and reports its index and new state, while
 * setMonthlyRepeatsItems rebinds the slots without notifying the listener.
 */
package com.calvavex.simple.module.appointment.screens.form.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import app.appointment.form.AppointmentFormMonthlyRepeatsItem
import app.binding.MonthlyRepeatsSelectionBinding

class AppointmentFormMonthlyRepeatsSelectionView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

  private val binding: MonthlyRepeatsSelectionBinding
  /**
   * Receives the slot index, from 0 to 2, which matches the position of the item in the list given
   * to setMonthlyRepeatsItems.
   */
  private var selectionChangeListener: ((position: Int, isSelected: Boolean) -> Unit)? = null

  init {
    binding = MonthlyRepeatsSelectionBinding.inflate(LayoutInflater.from(context), this, true)

    // All three slots start unchecked and hidden, so nothing shows until setMonthlyRepeatsItems
    // binds at least the first.
    binding.ctvFirst.setupItemClickListener(0)
    binding.ctvSecond.setupItemClickListener(1)
    binding.ctvThird.setupItemClickListener(2)
  }

  private fun CheckedTextView.setupItemClickListener(selectionIndex: Int) {
    isChecked = false
    visibility = View.GONE
    setOnClickListener {
      // CheckedTextView does not toggle on its own, so the handler flips it and reports the new
      // state.
      isChecked = !isChecked
      selectionChangeListener?.invoke(selectionIndex, isChecked)
    }
  }

  private fun CheckedTextView.bindItem(repeatsItem: AppointmentFormMonthlyRepeatsItem) {
    visibility = View.VISIBLE
    text = repeatsItem.name
    isChecked = repeatsItem.isSelected
  }

  /**
   * An empty list throws and items past the third are ignored. Slots beyond the list size are
   * hidden.
   */
  fun setMonthlyRepeatsItems(repeatsItems: List<AppointmentFormMonthlyRepeatsItem>) {
    if (repeatsItems.isEmpty()) {
      error("Can't display empty array in AppointmentFormMonthlyRepeatsSelectionView")
    }
    binding.ctvFirst.bindItem(repeatsItems[0])
    // Hiding the unused slots also clears ones shown by an earlier, longer list; e.g. two items
    // after three shows the first two and hides the third.
    if (repeatsItems.size >= 2) binding.ctvSecond.bindItem(repeatsItems[1]) else binding.ctvSecond.visibility = View.GONE
    if (repeatsItems.size >= 3) binding.ctvThird.bindItem(repeatsItems[2]) else binding.ctvThird.visibility = View.GONE
  }

  fun setMonthlyRepeatsSelectionChangeListener(listener: (position: Int, isSelected: Boolean) -> Unit) {
    selectionChangeListener = listener
  }
}
