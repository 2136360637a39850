/*
 * Raises a row's unit count by one, then has the delegate refresh the rows.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.view.View
import com.calvavex.simple.module.billing.model.viewmodel.AppointmentCptViewModel

internal class IncreaseUnitsClickListener(val model: AppointmentCptViewModel, val cell: BillingServiceAppointmentCptViewModelCell): View.OnClickListener {

    override fun onClick(v: View?) {
        // There is no cap here; the limit of 25 is kept only because the cell disables the
        // increase button.
        model.numberOfUnits += 1
        cell.listener?.notifyDataSetChanged()
    }
}
