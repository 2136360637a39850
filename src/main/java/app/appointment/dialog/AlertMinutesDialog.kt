/*
 * Shows a single-choice list of alert options for the appointment form and passes the picked value
 * to the hosting form activity's presenter. The minutes given to create are kept in the fragment
 * arguments. They are turned into decimal text and looked up in the value array to pick the row
 * that starts checked. A tapped row is mapped back by its index into that same array, so the value
 * array and the entry array must line up position by position.
 */
package app.appointment.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import base.BaseDialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity

class AlertMinutesDialog : BaseDialogFragment() {

    companion object {
        private const val MINUTES = "AlertMinutesString"

        fun create(minutes: Int): AlertMinutesDialog {
            return AlertMinutesDialog().also {
                val args = Bundle()
                args.putInt(MINUTES, minutes)
                it.arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertValues = context?.resources?.getStringArray(R.array.default_alert_values) ?: emptyArray()
        // The cast throws ClassCastException if the dialog is hosted by any other activity.
        val activity = activity as AppointmentFormActivity
        // The minutes are matched as text, so 15 is looked up as "15"; if the text is absent,
        // indexOf gives -1 and no row starts checked.
        val selected = alertValues.indexOf(requireArguments().getInt(MINUTES).toString())
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme)
        builder.setTitle(R.string.appointment_alert)
        builder.setNegativeButton(R.string.cancel)
        { _, _ -> dismiss() }
        val descriptions = resources.getStringArray(R.array.default_alert_entries)
        val alertAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dialog_single_choice_layout,
            android.R.id.text1,
            descriptions
        )
        // Each row is labelled from the entry array but resolved through alertValues[which], so a
        // longer entry array would index past the values.
        builder.setSingleChoiceItems(alertAdapter, selected)
        { _, which ->
            activity.presenter.setAlert(alertValues[which])
            dismiss()
        }
        return builder.create()
    }
}
