/*
 * Binds one invoice row in a swipeable list: the name with its formatted amount, the issue date
 * and a colored status badge. Whether swipe-to-delete is enabled is decided per holder. Taps on
 * the row and on the delete action are forwarded to the listener with the holder's invoice.
 * Holders are keyed by the invoice's externalId unless a caller supplies another id.
 */
package com.calvavex.simple.module.clientdetails.view.adapter

import androidx.core.content.ContextCompat
import com.daimajia.swipe.SwipeLayout
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import com.calvavex.simple.util.CurrencyFormatter
import com.calvavex.simple.util.DateFormats
import app.binding.InvoiceBinding

@Layout(R.layout.layout_invoice)
class InvoiceCell(view: InvoiceBinding) : BindingCell<InvoiceBinding, InvoiceCell.InvoiceHolder, InvoiceCell.InvoiceListener>(view) {

    override fun syncWithItem(dataItem: InvoiceHolder) {
        // A null displayName becomes empty text, so the formatted string still gets both
        // arguments.
        binding.invoiceName.text = itemView.context.getString(R.string.invoice_number_and_amount,  dataItem.invoice.displayName.orEmpty(),  CurrencyFormatter.formatAmount(dataItem.invoice.totalAmount))
        binding.invoiceDate.text = DateFormats.slashDateFormat.format(dataItem.invoice.issueDate)
        binding.swipeContent.isSwipeEnabled = dataItem.isDeleteEnabled
        binding.swipeContent.showMode = SwipeLayout.ShowMode.LayDown
        val displayStatus = dataItem.invoice.displayStatus

        // With no display status, the badge text and background are cleared.
        if (displayStatus == null) {
            binding.invoiceStatus.text = null
            binding.invoiceStatus.background = null
        }
        displayStatus?.let {
            binding.invoiceStatus.setText(it.text)
            binding.invoiceStatus.setTextColor(ContextCompat.getColor(binding.root.context, it.textColor))
            // PAID uses a green badge, DRAFT and NO_PAYMENT_REQUIRED use gray, and every other
            // status uses red; the text and text color come from the status value itself.
            when (it) {
                Invoice.InvoiceStatus.PAID -> binding.invoiceStatus.setBackgroundResource(R.drawable.badge_green)
                Invoice.InvoiceStatus.DRAFT, Invoice.InvoiceStatus.NO_PAYMENT_REQUIRED -> binding.invoiceStatus.setBackgroundResource(R.drawable.badge_gray)
                else -> binding.invoiceStatus.setBackgroundResource(R.drawable.badge_red)
            }
        }

        // Listeners are set again on every bind, so a recycled row captures the current holder's
        // invoice rather than an earlier one.
        itemView.setOnClickListener {
            // Ignores the tap while the row is open or mid-swipe, so a tap that closes a swiped
            // row does not also open the invoice.
            if (binding.swipeContent.openStatus == SwipeLayout.Status.Close) {
                listener?.onInvoiceClicked(dataItem.invoice)
            }
        }

        binding.invoiceDeleteAction.setText(R.string.payment_delete)
        binding.invoiceDeleteAction.setOnClickListener {
            listener?.onDeleteInvoiceClicked(dataItem.invoice)
        }
    }

    interface InvoiceListener : BindingCell.CellListener {
        fun onInvoiceClicked(invoice: Invoice)
        fun onDeleteInvoiceClicked(invoice: Invoice)
    }

    /**
     * isDeleteEnabled defaults to true, so rows can be swiped unless a caller opts out; id
     * defaults to invoice.externalId.
     */
    class InvoiceHolder(
        val invoice: Invoice,
        val isDeleteEnabled: Boolean = true,
        override val id: Int = invoice.externalId
    ) : CellItem
}
