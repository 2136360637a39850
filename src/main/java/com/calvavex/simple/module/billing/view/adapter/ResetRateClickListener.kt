/*
 * Clears the explicit total so that the row total is again ratePerUnit times numberOfUnits, then
 * refreshes the rows.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.view.View
import com.calvavex.simple.module.billing.model.viewmodel.AppointmentCptViewModel

internal class ResetRateClickListener(val model: AppointmentCptViewModel, val cell: BillingServiceAppointmentCptViewModelCell): View.OnClickListener {

    override fun onClick(v: View?) {
        model.rate = null
        cell.listener?.notifyDataSetChanged()
    }
}
