/*
 * Feeds invoice check rows to a RecyclerView through CellBindingAdapter, handing it the context
 * and the row listener. Every view type builds an InvoiceCheckListCell from a freshly inflated row
 * binding. List updates are diffed by invoiceId and selection state.
 */
package com.calvavex.simple.module.payment.allocation.screens.invoiceselection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.InvoiceListItemBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import com.calvavex.simple.module.payment.allocation.screens.invoiceselection.InvoiceCheckListCell.InvoiceItemCheckListener

class InvoicesCheckListAdapter(
  context: Context,
  invoiceCheckCheckedListener: InvoiceItemCheckListener
) : CellBindingAdapter<InvoiceItemViewState, InvoiceItemCheckListener>(
  context,
  invoiceCheckCheckedListener
) {

  /**
   * viewType is ignored, and the cast to T holds only when callers expect InvoiceCheckListCell.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : BindingCell<*, InvoiceItemViewState, InvoiceItemCheckListener>> buildCellForType(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): T {
    return InvoiceCheckListCell(
      InvoiceListItemBinding.inflate(
        layoutInflater, parent,
        false
      )
    ) as T
  }

  override fun buildDiffCallback(
    oldList: List<InvoiceItemViewState>,
    updateList: List<InvoiceItemViewState>
  ): DiffUtil.Callback {
    return InvoicesCheckListDiffCallback(oldList, updateList)
  }

  class InvoicesCheckListDiffCallback(
    oldList: List<InvoiceItemViewState>,
    updateList: List<InvoiceItemViewState>
  ) : CellDiffCallback<InvoiceItemViewState>(
    oldList, updateList
  ) {

    /**
     * Only id and selection are compared, so a change in date, number or total text alone is not
     * reported as a content change.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return (oldList[oldItemPosition].invoiceId == updateList[newItemPosition].invoiceId)
          && (oldList[oldItemPosition].isSelectedForPayment == updateList[newItemPosition].isSelectedForPayment)
    }

    /**
     * Rows count as the same item when invoiceId matches, so a reordered invoice is matched to its
     * earlier row even after a new sort.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition].invoiceId == updateList[newItemPosition].invoiceId
    }
  }
}
