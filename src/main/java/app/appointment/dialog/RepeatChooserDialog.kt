/*
 * Shows a single-choice list of repeat types for the appointment form and hands the pick to the
 * host activity's presenter. The companion factory packs the current repeating info and a
 * new-appointment flag into one parcelable argument. onCreateDialog reads that argument back under
 * the same key to decide which types to offer and which row to pre-check. Choosing a row passes
 * that type, together with the unchanged repeating info, to onRepeatSelected and closes the
 * dialog; Cancel only closes it.
 */
package app.appointment.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.fragment.app.DialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatType
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import kotlinx.parcelize.Parcelize

class RepeatChooserDialog : DialogFragment() {
  companion object {

    fun newInstance(
      repeatingInfo: AppointmentFormRepeatingInfo,
      isNewAppointment: Boolean
    ) = RepeatChooserDialog().apply {
      val bundle = Bundle()
      bundle.putParcelable(
        "repeatDialogArgs",
        RepeatDialogArgs(
          repeatingInfo, isNewAppointment
        )
      )
      arguments = bundle
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The cast requires the dialog to be shown from AppointmentFormActivity; any other host makes
    // it throw ClassCastException.
    val view = activity as AppointmentFormActivity
    val builder = AlertDialogBuilder(view, R.style.AlertDialogMaterialTheme)

    val args = arguments?.getParcelable<RepeatDialogArgs>("repeatDialogArgs")
      ?: error("Should provide RepeatDialogArgs for RepeatChooserDialogFragment")

    var items = AppointmentFormRepeatType.values()
    // Existing appointments cannot pick NEVER, and the click handler indexes this same filtered
    // array, so a tapped row maps to the type it shows.
    if (!args.isNewAppointment) {
      items = items.toMutableList().apply { remove(AppointmentFormRepeatType.NEVER) }.toTypedArray()
    }

    builder.setTitle(getString(R.string.repeat))
    builder.setNegativeButton(R.string.cancel) { _, _ -> this.dismiss() }

    val titles = items.map { getString(it.title) }
    val listItems = ArrayAdapter(
      requireContext(), R.layout.dialog_single_choice_layout, android.R.id.text1,
      titles
    )

    // Falls back to the first item when the current repeat type is not offered
    val defaultRepeat = items.indexOfFirst { it.ordinal == args.repeatingInfo.repeatType.ordinal }
    builder.setSingleChoiceItems(listItems, if (defaultRepeat == -1) 0 else defaultRepeat) { _, which ->
      view.presenter.onRepeatSelected(items[which], args.repeatingInfo)
      this.dismiss()
    }

    return builder.create()
  }

  @Parcelize
  data class RepeatDialogArgs(
    val repeatingInfo: AppointmentFormRepeatingInfo,
    val isNewAppointment: Boolean
  ) : Parcelable
}
