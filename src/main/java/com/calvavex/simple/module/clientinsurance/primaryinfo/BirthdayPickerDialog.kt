/*
 * Shows a date picker that opens on a date passed in as a string and reports the chosen day back
 * to a target fragment. newInstance stores the incoming string in the arguments. onCreateDialog
 * parses it with DateFormats.isoDateFormat to seed the picker. onDateSet formats the picked day
 * with the same format and delivers it through the target's onActivityResult under
 * KEY_FORMATTED_DATE.
 */
package com.calvavex.simple.module.clientinsurance.primaryinfo

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.calvavex.simple.util.DateFormats
import java.util.Calendar

class BirthdayPickerDialog : DialogFragment(), DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
            .apply {
                // With no stored string, the calendar keeps the current time, so the picker opens
                // on today.
                arguments?.getString(KEY_TIME)?.let { time = DateFormats.isoDateFormat.parse(it) }
            }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    /**
     * The month arrives zero-based, matching Calendar.MONTH, so it is set without adjustment; the
     * time of day stays at the current time.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
            .apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }

        val formattedDate = DateFormats.isoDateFormat.format(calendar.time)
        // With no target fragment set, no result is delivered.
        targetFragment?.let {
            it.onActivityResult(targetRequestCode, Activity.RESULT_OK,
                Intent().apply { putExtra(KEY_FORMATTED_DATE, formattedDate) })
        }

    }

    companion object {
        const val KEY_FORMATTED_DATE = "key_formatted_date"

        private const val KEY_TIME = "key_time"

        fun newInstance(date: String?): DialogFragment {
            return BirthdayPickerDialog()
                .apply {
                    arguments = Bundle().apply { putString(KEY_TIME, date) }
                }
        }
    }
}
