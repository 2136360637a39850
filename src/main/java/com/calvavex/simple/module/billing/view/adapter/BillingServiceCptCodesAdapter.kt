/*
 * Supplies CPT code rows to a CellBindingAdapter. Every view type inflates the same
 * BillingItemCellBinding cell, and list updates are diffed by CPT code, with contents compared
 * only on pricing, units and modifiers. Cells report user actions through CellDelegate, and
 * FooterClickListener is the listener type used by the footer cell.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.BillingItemCellBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.module.billing.model.viewstate.AppointmentCptViewState

class BillingServiceCptCodesAdapter(context: Context, listener: CellDelegate) : CellBindingAdapter<AppointmentCptViewState, BillingServiceCptCodesAdapter.CellDelegate>(context, listener) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : BindingCell<*, AppointmentCptViewState, CellDelegate>> buildCellForType(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): T {
        // viewType is ignored, so every row becomes a BillingServiceAppointmentCptCell. The
        // unchecked cast relies on T being that cell type.
        return BillingServiceAppointmentCptCell(BillingItemCellBinding.inflate(layoutInflater, parent, false)) as T
    }

    override fun buildDiffCallback(oldList: List<AppointmentCptViewState>, updateList: List<AppointmentCptViewState>): DiffUtil.Callback {
        return CptDiffUtilCallback(oldList, updateList)
    }

    class CptDiffUtilCallback(oldList: List<AppointmentCptViewState>, updateList: List<AppointmentCptViewState>) :
            CellBindingAdapter.CellDiffCallback<AppointmentCptViewState>(oldList, updateList) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by code alone, so two entries that share a code are treated as the
            // same item by the diff.
            return oldList[oldItemPosition].code == updateList[newItemPosition].code
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newItem = updateList[newItemPosition]
            val oldItem = oldList[oldItemPosition]
            // Only ratePerUnit, rate, numberOfUnits and modifiers are compared. Changes to
            // description, permissions or unit billing alone do not trigger a rebind.
            return oldItem.ratePerUnit == newItem.ratePerUnit
                    && oldItem.rate == newItem.rate
                    && oldItem.numberOfUnits == newItem.numberOfUnits
                    && oldItem.modifiers == newItem.modifiers
        }
    }

    interface CellDelegate : BindingCell.CellListener {

        /**
         * editingPosition is the cell's bindingAdapterPosition at the moment of the click.
         */
        fun onItemServiceIdClicked(cptCode: String, editingPosition: Int)

        fun showUnitsInputDialog(dataItem: AppointmentCptViewState)

        fun showRatePerUnitDialog(dataItem: AppointmentCptViewState)

        fun showTotalRateDialog(dataItem: AppointmentCptViewState)

        fun showCoinsuranceWarningDialog(dataItem: AppointmentCptViewState)

        fun showTotalRateEditWarningDialog(dataItem: AppointmentCptViewState)

        fun onUnitsCountChanged(dataItem: AppointmentCptViewState, updatedValue: Int)

        fun removeItemClicked(cptCode: String)

        fun onModifiersClicked(modifiers: List<String?>, cptCode: String)

        fun onResetCptCodeRateClicked(code: String)
    }

    /**
     * BillingServiceFooterCell calls these methods from its add and reorder buttons.
     */
    interface FooterClickListener : BindingCell.CellListener {

        fun onAddItemClicked()

        fun onReorderClicked()
    }

}
