/*
 * Lowers a row's unit count by one, never below 1, then has the delegate refresh the rows.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.view.View
import com.calvavex.simple.module.billing.model.viewmodel.AppointmentCptViewModel
import kotlin.math.max

internal class DecreaseUnitsClickListener(val model: AppointmentCptViewModel, val cell: BillingServiceAppointmentCptViewModelCell): View.OnClickListener {

    override fun onClick(v: View?) {
        // At 1 unit, max(1, 0) keeps the count at 1.
        model.numberOfUnits = max(1, model.numberOfUnits - 1)
        cell.listener?.notifyDataSetChanged()
    }
}
