/*
 * Two mutually exclusive checkboxes choose a monthly or weekly frequency. A click checks its own
 * box, clears the other and notifies the listener, whereas setFrequencyTypeValue applies a model
 * value silently.
 */
package com.calvavex.simple.module.appointment.screens.form.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.FrequencyTypeSelectionBinding
import com.calvavex.simple.module.appointment.screens.form.screens.custom.data.AppointmentFormFrequencyType

class AppointmentFormFrequencyTypeSelectionView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

  private val binding: FrequencyTypeSelectionBinding
  private var frequencyTypeChangeListener: ((frequencyType: AppointmentFormFrequencyType) -> Unit)? = null

  init {
    binding = FrequencyTypeSelectionBinding.inflate(LayoutInflater.from(context), this, true)
    // Both start unchecked, so neither type appears chosen until a click or setFrequencyTypeValue.
    binding.monthlyCheckBox.isChecked = false
    binding.weeklyCheckBox.isChecked = false

    // Clicking a box that is already checked keeps it checked, and the listener still fires again
    // with the same type.
    binding.monthlyCheckBox.setOnClickListener {
      selectMonthly()
      frequencyTypeChangeListener?.invoke(AppointmentFormFrequencyType.MONTHLY)
    }
    binding.weeklyCheckBox.setOnClickListener {
      selectWeekly()
      frequencyTypeChangeListener?.invoke(AppointmentFormFrequencyType.WEEKLY)
    }
  }

  fun selectMonthly() {
    binding.monthlyCheckBox.isChecked = true
    binding.weeklyCheckBox.isChecked = false
  }

  fun selectWeekly() {
    binding.monthlyCheckBox.isChecked = false
    binding.weeklyCheckBox.isChecked = true
  }

  fun setFrequencyTypeChangeListener(listener: (frequencyType: AppointmentFormFrequencyType) -> Unit) {
    frequencyTypeChangeListener = listener
  }

  fun setFrequencyTypeValue(value: AppointmentFormFrequencyType) {
    // Any value other than MONTHLY or WEEKLY leaves both boxes as they are.
    when (value) {
      AppointmentFormFrequencyType.MONTHLY -> {
        selectMonthly()
      }
      AppointmentFormFrequencyType.WEEKLY -> {
        selectWeekly()
      }
      else -> {
        // do nothing
      }
    }
  }
}
