/*
 * Supplies the cells for the invoice list on the payment review screen. Every row, whatever its
 * view type, is inflated from the same payment invoice layout and wrapped in a
 * SimpleInvoiceDisplayCell.
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentreview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import app.binding.PaymentInvoiceCellBinding

class InvoiceAdapter(context: Context) : CellBindingAdapter<InvoiceItemViewState, BindingCell.CellListener>(context) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : BindingCell<*, InvoiceItemViewState, BindingCell.CellListener>> buildCellForType(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
    ): T {
        val binding = PaymentInvoiceCellBinding.inflate(layoutInflater, parent, false)
        // viewType is never read, so a second row kind would need a branch here. The cast to the
        // caller's T is unchecked, which is why the warning is suppressed.
        return SimpleInvoiceDisplayCell(binding) as T
    }
}
