/*
 * A row of seven day toggles for a repeating appointment. Each click flips one day and sends a
 * full seven-day snapshot to a single optional listener. setSelectionDays writes the checked
 * states straight from a model and does not notify that listener.
 */
package com.calvavex.simple.module.appointment.screens.form.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckedTextView
import android.widget.LinearLayout
import app.binding.DaySelectionBinding
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingDaysInfo

class AppointmentFormDaySelectionView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

  private val binding: DaySelectionBinding
  /**
   * Holds at most one callback, and a later setDaySelectionChangeListener replaces it; clicks made
   * before any is set only change the box.
   */
  private var daySelectionChangeListener: ((repeatingDays: AppointmentFormRepeatingDaysInfo) -> Unit)? =
    null

  init {
    binding = DaySelectionBinding.inflate(LayoutInflater.from(context), this, true)

    binding.sunday.setOnClickListener { toggleDay(binding.sunday) }
    binding.monday.setOnClickListener { toggleDay(binding.monday) }
    binding.tuesday.setOnClickListener { toggleDay(binding.tuesday) }
    binding.wednesday.setOnClickListener { toggleDay(binding.wednesday) }
    binding.thursday.setOnClickListener { toggleDay(binding.thursday) }
    binding.friday.setOnClickListener { toggleDay(binding.friday) }
    binding.saturday.setOnClickListener { toggleDay(binding.saturday) }
  }

  /**
   * CheckedTextView does not toggle itself on click, so the state is flipped here before all seven
   * boxes are read; e.g. with only Monday checked, tapping Friday reports monday and friday true
   * and every other day false.
   */
  private fun toggleDay(checkedTextView: CheckedTextView) {
    checkedTextView.isChecked = !checkedTextView.isChecked
    daySelectionChangeListener?.invoke(
      AppointmentFormRepeatingDaysInfo(
        sunday = binding.sunday.isChecked,
        monday = binding.monday.isChecked,
        tuesday = binding.tuesday.isChecked,
        wednesday = binding.wednesday.isChecked,
        thursday = binding.thursday.isChecked,
        friday = binding.friday.isChecked,
        saturday = binding.saturday.isChecked,
      ),
    )
  }

  fun setDaySelectionChangeListener(listener: (repeatingDays: AppointmentFormRepeatingDaysInfo) -> Unit) {
    daySelectionChangeListener = listener
  }

  /**
   * Assigning isChecked directly does not run the click handlers, so restoring state here never
   * calls the listener and cannot loop back into the caller.
   */
  fun setSelectionDays(repeatingDaysInfo: AppointmentFormRepeatingDaysInfo) {
    binding.sunday.isChecked = repeatingDaysInfo.sunday
    binding.monday.isChecked = repeatingDaysInfo.monday
    binding.tuesday.isChecked = repeatingDaysInfo.tuesday
    binding.wednesday.isChecked = repeatingDaysInfo.wednesday
    binding.thursday.isChecked = repeatingDaysInfo.thursday
    binding.friday.isChecked = repeatingDaysInfo.friday
    binding.saturday.isChecked = repeatingDaysInfo.saturday
  }
}
