/*
 * Shows one invoice's number and amount. When a listener is attached, the number takes the primary
 * colour and a row tap sends the invoice id to the listener. Otherwise the number uses the plain
 * title colour.
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentreview

import app.binding.PaymentInvoiceCellBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState

class SimpleInvoiceDisplayCell(binding: PaymentInvoiceCellBinding) :
  BindingCell<PaymentInvoiceCellBinding, InvoiceItemViewState, SimpleInvoiceDisplayCell.InvoiceClickListener>(binding) {

  override fun syncWithItem(dataItem: InvoiceItemViewState) {
    binding.paymentDetailsInvoiceNumber.text = dataItem.invoiceNumberFormatted
    binding.paymentDetailsInvoiceTotal.text = dataItem.invoicePaymentAmountFormatted

    // The text colour is set in both branches so that a reused view does not keep the previous
    // item's colour.
    if (listener != null) {

      binding.paymentDetailsInvoiceNumber.setTextColor(
        binding.root.context.getColor(R.color.colorPrimary)
      )

      binding.root.setOnClickListener {
        listener?.onInvoiceClicked(dataItem.invoiceId)
      }
    } else {
      binding.paymentDetailsInvoiceNumber.setTextColor(
        binding.root.context.getColor(R.color.payment_method_overview_title_color)
      )
    }
  }

  interface InvoiceClickListener : CellListener {

    /**
     * Receives the invoiceId of the tapped row.
     */
    fun onInvoiceClicked(invoiceId: Int)
  }
}
