/*
 * Supplies InvoiceOverviewCell rows to the shared cell adapter and, through a diff callback,
 * decides which rows change between list updates. Every view type builds the same cell, and the
 * constructor's listener is handed on to the base adapter.
 */
package com.calvavex.simple.module.payment.allocation.screens.invoiceslist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import app.binding.InvoiceOverviewItemBinding

class InvoicesListAdapter(
    context: Context,
    invoiceOverviewInteractionListener: InvoiceOverviewCell.InvoiceOverviewInteractionListener
) : CellBindingAdapter<InvoiceItemViewState, InvoiceOverviewCell.InvoiceOverviewInteractionListener>(context, invoiceOverviewInteractionListener) {

    /**
     * The cast is unchecked because T is chosen by the caller, and viewType is ignored, so the
     * built cell is always an InvoiceOverviewCell.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BindingCell<*, InvoiceItemViewState, InvoiceOverviewCell.InvoiceOverviewInteractionListener>> buildCellForType(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): T {
        return InvoiceOverviewCell(
            InvoiceOverviewItemBinding.inflate(layoutInflater, parent, false)
        ) as T
    }

    override fun buildDiffCallback(
        oldList: List<InvoiceItemViewState>,
        updateList: List<InvoiceItemViewState>
    ): DiffUtil.Callback {
        return InvoicesListItemDiffCallback(
            oldList,
            updateList
        )
    }

    class InvoicesListItemDiffCallback(
        oldList: List<InvoiceItemViewState>,
        updateList: List<InvoiceItemViewState>
    ) : CellDiffCallback<InvoiceItemViewState>(oldList, updateList) {
        /**
         * Rows are matched by invoiceId, so a reordered list moves rows instead of treating them
         * as new.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].invoiceId ==
                updateList[newItemPosition].invoiceId
        }

        /**
         * Only the selected amount and the selection flag are compared, so a change to another
         * field, such as the title, is not reported as a content change for that row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].invoicePaymentAmountSelected ==
                updateList[newItemPosition].invoicePaymentAmountSelected &&
                oldList[oldItemPosition].isSelectedForPayment ==
                updateList[newItemPosition].isSelectedForPayment
        }
    }
}
