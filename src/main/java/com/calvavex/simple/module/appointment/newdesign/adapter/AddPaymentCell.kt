/*
 * Binds the payment action row in the appointment details list. The row's text switches between
 * the invoice-and-payment title and the plain payment title depending on whether an uninvoiced
 * amount exists, and a tap calls the listener's addPaymentClicked.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import app.binding.AppointmentDetailsPayBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import kotlin.random.Random

class AddPaymentCell(binding: AppointmentDetailsPayBinding) :
    BindingCell<AppointmentDetailsPayBinding, AddPaymentCell.AddPaymentHolder, AppointmentListener>(binding) {

    override fun syncWithItem(dataItem: AddPaymentHolder) {
        with(binding) {
            if (dataItem.hasUninvoicedAmount) {
                root.setText(R.string.create_invoice_add_payment_title)
            } else {
                root.setText(R.string.add_payment_title)
            }
            itemView.setOnClickListener {
                listener?.addPaymentClicked()
            }
        }
    }

    /**
     * The id defaults to a random number, so two holders with the same flag differ as data class
     * values unless an id is passed.
     */
    data class AddPaymentHolder(val hasUninvoicedAmount: Boolean, override val id: Int = Random.nextInt()) : CellItem
}
