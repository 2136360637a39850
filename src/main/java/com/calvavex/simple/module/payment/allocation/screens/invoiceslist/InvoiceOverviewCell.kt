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

    /**
     * The cell is recycled, so every view state and every listener is reassigned on each bind.
     * Nothing is left over from the previous item.
     */
    override fun syncWithItem(dataItem: InvoiceItemViewState) {
        with(binding) {
            invoiceNumber.text = dataItem.invoiceNumberFormatted
            invoiceTitle.text = dataItem.invoiceTitle
            payFullButton.text = dataItem.invoiceTotalFormatted
            // When the whole total is selected, the partial button shows a zero amount rather than
            // repeating the total.
            payPartialButton.text = if (dataItem.invoicePaymentAmountSelected == dataItem.invoiceTotal) {
                itemView.context.getString(R.string.insurance_money_format, 0.toFloat())
            } else {
                dataItem.invoicePaymentAmountFormatted
            }
            // The listener is detached before isChecked is set. Otherwise rebinding a recycled
            // cell would fire the old listener and send a payment request for the previous
            // invoice.
            payFullButton.setOnCheckedChangeListener(null)
            payFullButton.isChecked = dataItem.invoiceTotal == dataItem.invoicePaymentAmountSelected
            payFullButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The two buttons are kept mutually exclusive by hand. Unchecking the other
                    // button reports nothing, because only a transition to checked calls the
                    // listener.
                    payPartialButton.isChecked = false
                    listener?.onFullPayRequested(dataItem.invoiceId)
                }
            }

            payPartialButton.setOnCheckedChangeListener(null)
            // This is always the inverse of the full button's state, so exactly one of the two
            // starts checked.
            payPartialButton.isChecked = !(
                dataItem.invoiceTotal == dataItem.invoicePaymentAmountSelected)
            payPartialButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    payFullButton.isChecked = false
                    listener?.onPartialPayRequested(dataItem.invoiceId)
                }
            }

            invoiceNumber.setOnClickListener {
                listener?.onInvoiceLinkClicked(dataItem.invoiceId)
            }

            if (dataItem.isPartialPaymentAllowed) {
                payPartialButton.isEnabled = true
                partialPaymentLabel.isEnabled = true
                invoicePartialPaymentDisabledWarning.visibility = View.GONE
            } else {
                payPartialButton.isEnabled = false
                partialPaymentLabel.isEnabled = false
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
