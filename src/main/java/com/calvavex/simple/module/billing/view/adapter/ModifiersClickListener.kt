/*
 * Sends the row's modifier list and its code to the delegate, which handles the editing.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.view.View
import com.calvavex.simple.module.billing.model.viewmodel.AppointmentCptViewModel

internal class ModifiersClickListener(val model: AppointmentCptViewModel, val cell: BillingServiceAppointmentCptViewModelCell): View.OnClickListener {

    override fun onClick(v: View?) {
        cell.listener?.onModifiersClicked(model.modifiers, model.code)
    }
}
