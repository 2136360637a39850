/*
 * Offers the termination types of a recurring appointment as a single-choice list and sends the
 * picked one to the form presenter. The row that starts checked is the ordinal of the type
 * currently in the presenter's view state. Each row is labelled with that constant's copy
 * property. Because rows are built from values() in declaration order, a tapped index maps
 * straight back to the matching constant.
 */
package app.appointment.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import base.BaseDialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity

class EndingTypeDialog : BaseDialogFragment() {

    companion object {
        fun create(): EndingTypeDialog = EndingTypeDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity as AppointmentFormActivity
        val appointment = activity.presenter.viewState
        // When no termination type is set yet, the first constant, ordinal 0, starts checked.
        val selected = appointment.terminationType?.ordinal ?: 0
        val endings = RecurringAppointment.TerminationType.values()
            .map { it.copy }.toTypedArray()
        val builder = AlertDialog.Builder(
            activity,
            R.style.AlertDialogMaterialTheme
        )
        builder.setTitle(R.string.choose_appointment_ending_type)
        builder.setNegativeButton(R.string.cancel)
        { _, _ -> dismiss() }
        val alertAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dialog_single_choice_layout,
            android.R.id.text1,
            endings
        )
        builder.setSingleChoiceItems(alertAdapter, selected)
        { _, which ->
            activity.presenter.setTerminationType(RecurringAppointment.TerminationType.values()[which])
            dismiss()
        }
        return builder.create()
    }
}
