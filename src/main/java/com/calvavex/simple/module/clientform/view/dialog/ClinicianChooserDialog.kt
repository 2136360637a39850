/*
 * Lets the user pick one clinician from a bottom sheet and reports the choice to a
 * ClinicianSelectedListener, preselecting the clinician whose external id matches the given one.
 */
package com.calvavex.simple.module.clientform.view.dialog

import android.content.Context
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.module.clientform.util.joinNonBlank
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem

class ClinicianChooserDialog {

  interface ClinicianSelectedListener {
    fun onClinicianSelected(clinician: Clinician)
  }

  fun show(context: Context,
      callback: ClinicianSelectedListener,
      clinicians: List<Clinician>,
      selectedClinicianId: Int?) {
    // Items are keyed by external id and labelled with the clinician's first and last names joined
    // by joinNonBlank.
    val items = clinicians.map {
      BottomSheetItem(
          it.externalId,
          joinNonBlank(it.firstName, it.lastName),
          item = it
      )
    }
    // An id of 0 selects the first clinician
    val externalId = if (selectedClinicianId != null && selectedClinicianId == 0) {
      (items.firstOrNull()?.item as Clinician?)?.externalId
    } else {
      // With a null id, or an id of 0 and an empty list, no clinician matches, so none is
      // preselected.
      selectedClinicianId
    }

    BottomSheetSingleChooseDialog(context).items<BottomSheetSingleChooseDialog>(items)
        .title<BottomSheetSingleChooseDialog>("Choose Clinician")
        .isDefault { externalId == (it.item as Clinician).externalId }
        .callback { _, it -> callback.onClinicianSelected(it.item as Clinician) }
        .show()
  }
}
