/*
 * Shows a bottom-sheet multi-choice list of every clinician except the primary one, with current
 * secondary clinicians and all admins pre-selected. When Done is pressed, it hands the chosen
 * Clinician objects to the callback.
 */
package com.calvavex.simple.module.clientform.view.dialog

import android.content.Context

import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.module.clientform.util.ClinicianRoleChecker
import com.calvavex.simple.module.clientform.util.joinNonBlank
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetMultiChoiceDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomMultiSheetItem

class SecondaryCliniciansChooserDialog {

    private val clinicianRoles = ClinicianRoleChecker()

    fun show(
        context: Context,
        allClinicians: List<Clinician>,
        primaryClinician: Int,
        secondaryClinicians: List<Int>,
        businessOwnerClinicianId: Int,
        originSecondaryClinicians: List<*>,
        callback: (List<Clinician>) -> Unit
    ) {

        // Drops the primary clinician by matching externalId, so it can never be picked as a
        // secondary. An empty result still opens the dialog, just with no rows.
        allClinicians.asSequence()
            .filterNot { it.externalId == primaryClinician }
            .map {
                // Admin clinicians are always selected and cannot be toggled
                val isAdmin = clinicianRoles.isAdmin(it.roles())
                // Each row carries its Clinician as item so the Done handler can cast it back. The
                // label joins first and last name through joinNonBlank.
                BottomMultiSheetItem(
                    joinNonBlank(it.firstName, it.lastName),
                    item = it,
                    selected = secondaryClinicians.contains(it.externalId) || isAdmin,
                    enabled = !isAdmin
                )
            }
            .toList()
            .let {
                BottomSheetMultiChoiceDialog(context)
                    .items<BottomSheetMultiChoiceDialog>(it)
                    .title<BottomSheetMultiChoiceDialog>("Choose Clinician")
                    .showDoneButton<BottomSheetMultiChoiceDialog>(true)
                    .actionButton<BottomSheetMultiChoiceDialog>("Done") { selectedItems ->
                        callback(selectedItems?.asSequence()?.filter { it.selected }
                            ?.map { it.item as Clinician }
                            ?.toList() ?: emptyList())
                    }.show()
            }
    }

}
