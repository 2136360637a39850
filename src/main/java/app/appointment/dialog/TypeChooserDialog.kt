/*
 * Lets the user pick a session type from every Type constant, each labelled by its name, and
 * passes the choice to the form presenter before closing.
 */
package app.appointment.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.fragment.app.DialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.model.appointment.Type
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity

class TypeChooserDialog : DialogFragment() {
  companion object {

    fun newInstance(appointmentType: Type) = TypeChooserDialog().apply {
      val bundle = Bundle()
      bundle.putSerializable("appointment_type", appointmentType)
      arguments = bundle
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = activity as AppointmentFormActivity
    // Only newInstance supplies this argument; without it the non-null cast throws. The type's
    // ordinal serves as the pre-checked row because the list follows Type.values() order.
    val type = arguments?.getSerializable("appointment_type") as Type
    val builder = AlertDialogBuilder(view, R.style.AlertDialogMaterialTheme)
    builder.setTitle(R.string.choose_session_type)
    builder.setSingleChoiceItems(
      ArrayAdapter(
        requireContext(),
        R.layout.dialog_single_choice_layout,
        android.R.id.text1,
        Type.values().map { it.name }
      ),
      type.ordinal
    ) { _, it ->
      view.presenter.setType(Type.values()[it])
      this.dismiss()
    }

    return builder.create()
  }
}
