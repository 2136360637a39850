/*
 * Shows a single-choice dialog built from two parallel string arrays: default_alert_values holds
 * minute counts as text, and default_alert_entries holds the labels shown. newInstance stores the
 * current minutes in the arguments, and onCreateDialog reads them back to preselect a row. A tap
 * converts the matching value to Int and hands it to the activity.
 */
package alert

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import base.BaseDialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.AlertMinutesSetter

/**
 * Lets the user pick the alert lead time of a saved appointment. The chosen minutes go to the host
 * activity, which must implement AlertMinutesSetter.
 */
class AppointmentAlertDialogFragment : BaseDialogFragment() {

    companion object {
        private const val MINUTES = "alertMinutes"

        /**
         * The minutes travel in the arguments bundle, so they are still there when the system
         * recreates the fragment.
         */
        fun newInstance(minutes: Int): AppointmentAlertDialogFragment {
            return AppointmentAlertDialogFragment().also {
                val args = Bundle()
                args.putInt(MINUTES, minutes)
                it.arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These values are indexed with the descriptions below, so both arrays must have the same
        // length and order, because a tap at index which reads alertValues[which]. An entry that
        // is not a plain integer makes toInt throw NumberFormatException on tap.
        val alertValues = resources.getStringArray(R.array.default_alert_values)
        // Minutes that are not in default_alert_values give indexOf -1, so no row is checked.
        val selected = alertValues.indexOf(requireArguments().getInt(MINUTES).toString())
        val descriptions = resources.getStringArray(R.array.default_alert_entries)
        val alertAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dialog_single_choice_layout,
            android.R.id.text1,
            descriptions
        )
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme)
            .setTitle(R.string.appointment_alert)
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .setSingleChoiceItems(alertAdapter, selected) { _, which ->
                (activity as AlertMinutesSetter).setAlertMinutes(alertValues[which].toInt())
                // Dismisses right after the callback, so one tap both applies the choice and
                // closes the dialog, while cancel only closes it.
                dismiss()
            }
            .create()
    }
}
