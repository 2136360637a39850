/*
 * Asks how an appointment should be deleted and reports the answer to the form presenter as one
 * flag: whether later occurrences are deleted too. A recurring appointment gets a two-item list
 * whose labels include the appointment type. A single appointment gets a plain yes/cancel
 * confirmation. The recurring flag and type label reach onCreateDialog through the arguments set
 * in create.
 */
package app.appointment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import base.BaseDialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity

class DeleteAppointmentDialog : BaseDialogFragment() {

    companion object {
        private const val IS_RECURRING = "is_recurring"
        private const val APPOINTMENT_TYPE = "appointment_type"

        fun create(isRecurring: Boolean, appointmentType: String): DeleteAppointmentDialog {
            return DeleteAppointmentDialog().also {
                val args = Bundle()
                args.putBoolean(IS_RECURRING, isRecurring)
                args.putString(APPOINTMENT_TYPE, appointmentType)
                it.arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity as AppointmentFormActivity
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme)
        // Missing arguments make the left side null, and null == true is false, so the
        // single-appointment branch is used.
        if (arguments?.getBoolean(IS_RECURRING) == true) {
            builder.setItems(
                arrayListOf(
                    getString(R.string.delete_this_only, arguments?.getString(APPOINTMENT_TYPE)),
                    getString(R.string.delete_future, arguments?.getString(APPOINTMENT_TYPE))
                ).toTypedArray()
            ) { _, which ->
                dismiss()
                // The first item deletes only this appointment, the second also the future ones
                activity.presenter.deleteAppointment(0 != which)
            }
        } else {
            builder.setMessage(R.string.delete_confirmation)
            // Confirming here passes false, because a single appointment has no future occurrences
            // to include.
            builder.setPositiveButton(R.string.yes)
            { _, _ ->
                activity.presenter.deleteAppointment(false)
                dismiss()
            }
            builder.setNegativeButton(R.string.cancel)
            { _, _ -> dismiss() }
        }
        return builder.create()
    }
}
