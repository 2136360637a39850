/*
 * Lets the user pick an appointment count between 1 and 50 on a number picker and passes the
 * confirmed number to the form presenter. create stores the current count and a type label in the
 * fragment arguments. onCreateDialog reads them back to set the picker's starting value and a
 * title with the label's first letter capitalized. Only the OK button reports a value; cancel just
 * closes.
 */
package app.appointment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import app.extensions.capitalize
import base.BaseDialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity

class AppointmentCountDialog : BaseDialogFragment() {

    companion object {
        private const val APPOINTMENT_COUNT = "appointment_count"
        private const val APPOINTMENT_TYPE = "appointment_type"

        fun create(appointmentCount: Int, appointmentType: String): AppointmentCountDialog {
            return AppointmentCountDialog().also {
                val args = Bundle()
                args.putInt(APPOINTMENT_COUNT, appointmentCount)
                args.putString(APPOINTMENT_TYPE, appointmentType)
                it.arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity as AppointmentFormActivity
        val view = View.inflate(activity, R.layout.number_picker_dialog, null)
        // The cast assumes the inflated layout's root view is itself a NumberPicker.
        val numberPicker = view as NumberPicker
        numberPicker.minValue = 1
        numberPicker.maxValue = 50
        // A stored count outside 1..50, including the 0 used when arguments are missing, is
        // brought into range by NumberPicker rather than shown as given.
        numberPicker.value = arguments?.getInt(APPOINTMENT_COUNT) ?: 0
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme)
        builder.setTitle(
            getString(
                R.string.choose_appointment_count,
                arguments?.getString(APPOINTMENT_TYPE)?.capitalize()
            )
        )
        builder.setView(numberPicker)
        // The picker's value is read when OK is clicked, so it reflects any scrolling done after
        // the dialog opened.
        builder.setPositiveButton(R.string.ok)
        { _, _ ->
            activity.presenter.setAppointmentCount(numberPicker.value)
            dismiss()
        }
        builder.setNegativeButton(R.string.cancel)
        { _, _ -> dismiss() }
        return builder.create()
    }
}
