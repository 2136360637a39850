/*
 * Renders one invoice row with a full-pay toggle and a partial-pay toggle that act as a mutually
 * exclusive pair, and forwards taps to an InvoiceOverviewInteractionListener by invoice id. Each
 * bind first detaches the toggle listeners. It then sets the checked state from whether the
 * selected amount equals the invoice total, and reattaches the listeners, so setting the state in
 * code never fires a callback.
 */
package com.calvavex.simple.module.payment.allocation.screens.invoiceslist

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import app.binding.InvoiceOverviewItemBinding

class InvoiceOverviewCell(
    binding: InvoiceOverviewItemBinding
) : BindingCell<InvoiceOverviewItemBinding, InvoiceItemViewState,
    InvoiceOverviewCell.InvoiceOverviewInteractionListener>(binding) {

    override fun syncWithItem(dataItem: InvoiceItemViewState) {
        with(binding) {
            invoiceNumber.text = dataItem.invoiceNumberFormatted
            invoiceTitle.text = dataItem.invoiceTitle
            invoicePayFullButton.text = dataItem.invoiceTotalFormatted
            // When the full total is selected, the partial button shows zero formatted with the
            // money string instead of the selected amount; for example, total 100 with selection
            // 100 shows zero on the partial button.
            invoicePayPartialButton.text = if (dataItem.invoicePaymentAmountSelected == dataItem.invoiceTotal) {
                itemView.context.getString(R.string.insurance_money_format, 0.toFloat())
            } else {
                dataItem.invoicePaymentAmountFormatted
            }
            // Clearing the old listener first keeps the isChecked assignment, and recycled rows,
            // from firing a callback that captured a previous item's invoiceId.
            invoicePayFullButton.setOnCheckedChangeListener(null)
            invoicePayFullButton.isChecked = dataItem.invoiceTotal == dataItem.invoicePaymentAmountSelected
            invoicePayFullButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Unchecking the partial button here starts no partial request, because its
                    // listener only acts when isChecked becomes true.
                    invoicePayPartialButton.isChecked = false
                    listener?.onFullPayRequested(dataItem.invoiceId)
                }
            }

            invoicePayPartialButton.setOnCheckedChangeListener(null)
            invoicePayPartialButton.isChecked = !(
                dataItem.invoiceTotal == dataItem.invoicePaymentAmountSelected)
            invoicePayPartialButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    invoicePayFullButton.isChecked = false
                    listener?.onPartialPayRequested(dataItem.invoiceId)
                }
            }

            invoiceNumber.setOnClickListener {
                listener?.onInvoiceLinkClicked(dataItem.invoiceId)
            }

            if (dataItem.isPartialPaymentAllowed) {
                invoicePayPartialButton.isEnabled = true
                invoicePartialPaymentLabel.isEnabled = true
                invoicePartialPaymentDisabledWarning.visibility = View.GONE
            } else {
                invoicePayPartialButton.isEnabled = false
                invoicePartialPaymentLabel.isEnabled = false
                invoicePartialPaymentDisabledWarning.visibility = View.VISIBLE
            }
        }
    }

    interface InvoiceOverviewInteractionListener : BindingCell.CellListener {
        fun onFullPayRequested(invoiceId: Int)
        fun onPartialPayRequested(invoiceId: Int)
        fun onInvoiceLinkClicked(invoiceId: Int)
    }
}
