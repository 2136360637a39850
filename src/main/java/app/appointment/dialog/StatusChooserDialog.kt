/*
 * Offers a fixed list of five appointment statuses and reports the chosen one's API value to the
 * form presenter. The factory stores the current status string, and onCreateDialog matches it
 * against each status's apiValue to pick the pre-checked row. The display labels come from each
 * status's getDisplayValue resource.
 */
package app.appointment.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.fragment.app.DialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity

class StatusChooserDialog : DialogFragment() {
  companion object {

    fun newInstance(appointmentStatus: String?) = StatusChooserDialog().apply {
      val bundle = Bundle()
      bundle.putSerializable("status", appointmentStatus)
      arguments = bundle
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = activity as AppointmentFormActivity
    val statuses = listOf(
      AppointmentStatus.SHOW,
      AppointmentStatus.NO_SHOW,
      AppointmentStatus.CANCELLED,
      AppointmentStatus.LATE_CANCELLED,
      AppointmentStatus.CLINICIAN_CANCELLED
    )
    val values = statuses.map { view.getString(it.getDisplayValue()) }
    val status = arguments?.getString("status")
    // With a null or empty status the first row, SHOW, stays checked. A non-empty status that
    // matches none gives -1, which leaves no row checked.
    var checked = 0
    if (!TextUtils.isEmpty(status)) {
      checked = statuses.indexOfFirst { it.apiValue == status }
    }
    val builder = AlertDialogBuilder(view, R.style.AlertDialogMaterialTheme)
    builder.setTitle(R.string.choose_appointment_status)
    builder.setNegativeButton(R.string.cancel) { _, _ -> this.dismiss() }
    // The adapter rows are built from statuses in the same order, so the tapped index which points
    // straight back into statuses.
    builder.setSingleChoiceItems(
      ArrayAdapter(
        requireContext(), R.layout.dialog_single_choice_layout, android.R.id.text1,
        values
      ),
      checked
    ) { _, which ->
      view.presenter.setStatus(statuses[which].apiValue)
      this.dismiss()
    }
    return builder.create()
  }
}
