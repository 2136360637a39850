/*
 * A spinner of repeat counts from 1 to 8 with a unit label beside it, and each picked string is
 * forwarded to one optional listener. setFrequency selects the count, then sets a singular or
 * plural month or week label. The label is refreshed only by updateUnitLabel or setFrequency, so
 * callers must call one of them again after the count or the type changes.
 */
package com.calvavex.simple.module.appointment.screens.form.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import app.binding.FrequencyValueSelectionBinding
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.screens.form.screens.custom.data.AppointmentFormFrequencyType

class AppointmentFormFrequencyValueSelectionView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

  private val binding: FrequencyValueSelectionBinding
  private var valueChangeListener: ((newValue: String) -> Unit)? = null

  init {
    binding = FrequencyValueSelectionBinding.inflate(
      LayoutInflater.from(context), this, true
    )
    binding.spinner.adapter = ArrayAdapter(context, R.layout.item_autocomplete_text, frequencyOptions)
    // Besides user picks, the spinner can report a selection made by setSelection in selectValue,
    // so the listener may receive values the caller set itself.
    binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as String
        valueChangeListener?.invoke(item)
      }

      override fun onNothingSelected(parent: AdapterView<*>) {

      }
    }
  }

  fun updateUnitLabel(frequencyType: AppointmentFormFrequencyType) {
    // Only the selected string "1" takes the singular; e.g. WEEKLY with "3" gives weeks, and any
    // type other than MONTHLY or WEEKLY throws IllegalStateException.
    val labelRes = when {
      frequencyType == AppointmentFormFrequencyType.MONTHLY && binding.spinner.selectedItem.toString() == "1" -> {
        R.string.month
      }
      frequencyType == AppointmentFormFrequencyType.MONTHLY && binding.spinner.selectedItem.toString() != "1" -> {
        R.string.months
      }
      frequencyType == AppointmentFormFrequencyType.WEEKLY && binding.spinner.selectedItem.toString() == "1" -> {
        R.string.week
      }
      frequencyType == AppointmentFormFrequencyType.WEEKLY && binding.spinner.selectedItem.toString() != "1" -> {
        R.string.weeks
      }
      else -> error("Wrong state of frequency value")
    }
    binding.period.setText(labelRes)
  }

  // Selects the matching option, or the first one when nothing matches
  private fun selectValue(frequencyValue: String?) {
    var isNeedSetDefault = true
    // The loop does not stop at a match, and it compares exact strings, so null or "03" finds
    // nothing and falls back to index 0, which holds "1".
    for (i in 0 until binding.spinner.adapter.count) {
      if (binding.spinner.adapter.getItem(i).toString() == frequencyValue) {
        binding.spinner.setSelection(i)
        isNeedSetDefault = false
      }
    }

    if (isNeedSetDefault) {
      binding.spinner.setSelection(0)
    }
  }

  fun setFrequency(frequencyType: AppointmentFormFrequencyType, frequencyValue: String?) {
    // Selection must come first because updateUnitLabel reads the spinner's selected item.
    selectValue(frequencyValue)
    updateUnitLabel(frequencyType)
  }

  fun setFrequencyValueChangeListener(listener: (newValue: String) -> Unit) {
    valueChangeListener = listener
  }

  companion object {
    private val frequencyOptions = listOf(
      "1", "2", "3", "4", "5", "6", "7", "8"
    )
  }
}
