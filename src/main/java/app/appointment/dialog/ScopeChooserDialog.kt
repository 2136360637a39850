package app.appointment.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity

/**
 * Asks whether a save applies to this appointment only or to future ones too.
 */
class ScopeChooserDialog : DialogFragment() {
  companion object {

    fun newInstance(isRecurringEdit: Boolean, appointmentType: String) = ScopeChooserDialog().apply {
      val bundle = Bundle()
      bundle.putBoolean("appointment_is_recurring", isRecurringEdit)
      bundle.putString("appointment_type", appointmentType)
      arguments = bundle
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = activity as AppointmentFormActivity
    val items: ArrayList<String> = ArrayList()

    // getBoolean yields false when the key is absent, so missing arguments give the single-row
    // list.
    if (arguments?.getBoolean("appointment_is_recurring") == true) { // TODO Do we want "Delete this only " here?
      // The appointment type fills the format argument of both strings.
      items.add(getString(R.string.save_this_only, arguments?.getString("appointment_type")))
      items.add(getString(R.string.save_future, arguments?.getString("appointment_type")))
    } else {
      items.add(getString(R.string.save_future, arguments?.getString("appointment_type")))
    }
    val builder = AlertDialog.Builder(view, R.style.AlertDialogMaterialTheme)
    builder.setNegativeButton(R.string.cancel) { _, _ -> this.dismiss() }
    // The presenter receives true for any row after the first and for the single row of the
    // non-recurring list; each of those rows is "save future".
    builder.setItems(items.toTypedArray()) { _, it -> view.presenter.saveAppointment(it != 0 || items.size == 1); this.dismiss() }
    return builder.create()
  }
}
