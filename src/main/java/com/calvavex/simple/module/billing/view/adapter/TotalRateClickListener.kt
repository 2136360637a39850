/*
 * Opens the total rate editor for a row, with a warning first when a new total would replace the
 * per-unit calculation.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.view.View
import com.calvavex.simple.module.billing.model.viewmodel.AppointmentCptViewModel

internal class TotalRateClickListener(val model: AppointmentCptViewModel, val cell: BillingServiceAppointmentCptViewModelCell): View.OnClickListener {

    override fun onClick(v: View?) {
        // warn before a total rate replaces the per-unit calculation
        if (model.rate == null && model.unitBillingEnabled) {
            cell.showWarningDialog()
        } else {
            // With a total already set, or without unit billing, the dialog opens without the
            // warning.
            cell.showTotalRateDialog()
        }
    }
}
