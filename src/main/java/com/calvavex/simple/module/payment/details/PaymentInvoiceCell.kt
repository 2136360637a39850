/*
 * Binds one invoice allocation row in the payment details list. It shows the invoice number and
 * the allocated amount from an InvoiceItemViewState, and it passes row taps to the delegate along
 * with the invoice id.
 */
package com.calvavex.simple.module.payment.details

import android.view.View
import app.binding.PaymentInvoiceCellBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState

@Layout(R.layout.item_payment_details_invoice_cell)
class PaymentInvoiceCell(view: View) : Cell<InvoiceItemViewState, PaymentInvoiceCellDelegate>(view) {

    private val binding = PaymentInvoiceCellBinding.bind(view)

    override fun syncUiWithItem() {
        binding.paymentDetailsInvoiceNumber.text = item?.invoiceNumberFormatted
        binding.paymentDetailsInvoiceTotal.text = item?.invoiceAllocatedAmountFormatted

        // The click listener is set again on each sync, so it always reads the item that is bound
        // at tap time. With no item bound, -1 is sent as the id.
        itemView.setOnClickListener {
            listener?.onInvoiceCellClicked(item?.invoiceId ?: -1)
        }
    }
}
