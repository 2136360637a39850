/*
 * Binds one invoice row by filling the checkbox, date, number and total from InvoiceItemViewState.
 * It reports each checkbox toggle to the listener along with that row's invoiceId.
 */
package com.calvavex.simple.module.payment.allocation.screens.invoiceselection

import app.binding.InvoiceListItemBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState

class InvoiceCheckListCell(
  binding: InvoiceListItemBinding
) : BindingCell<InvoiceListItemBinding, InvoiceItemViewState, InvoiceCheckListCell.InvoiceItemCheckListener>(
  binding
) {

  interface InvoiceItemCheckListener : CellListener {
    fun onInvoiceChecked(invoiceId: Int, isChecked: Boolean)
  }

  override fun syncWithItem(dataItem: InvoiceItemViewState) {
    with(binding) {
      // The old listener is detached before isChecked is set; otherwise a recycled row would
      // report this programmatic change as a user toggle.
      invoiceCellCheckbox.setOnCheckedChangeListener(null)
      invoiceCellCheckbox.isChecked = dataItem.isSelectedForPayment
      invoiceCellDate.text = dataItem.invoiceIssueDateFormatted
      invoiceCellTitle.text = dataItem.invoiceNumberFormatted
      invoiceCellTotal.text = dataItem.invoiceTotalFormatted

      invoiceCellCheckbox.setOnCheckedChangeListener { _, isChecked ->
        listener?.onInvoiceChecked(dataItem.invoiceId, isChecked)
      }
    }
  }
}
