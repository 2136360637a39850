/*
 * Renders the billing footer from a BillingServiceFooterViewState. It shows the formatted
 * appointment total and client-owes amounts, and wires the add and reorder buttons to the
 * FooterClickListener. Rows are shown or hidden by item count, billing type and the unit-billing
 * edit permission.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.view.View
import app.binding.BillingServiceFooterBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.module.billing.model.viewstate.BillingServiceFooterViewState
import com.calvavex.simple.util.CurrencyFormatter

class BillingServiceFooterCell(binding: BillingServiceFooterBinding) :
        BindingCell<BillingServiceFooterBinding, BillingServiceFooterViewState, BillingServiceCptCodesAdapter.FooterClickListener>(binding) {

    override fun syncWithItem(dataItem: BillingServiceFooterViewState) {
        val binding = binding

        // ADD ADDITIONAL ITEM
        binding.addService.setOnClickListener { listener?.onAddItemClicked() }

        // REORDER FOOTER BTN
        binding.reorderButton.setOnClickListener { listener?.onReorderClicked() }

        // APPOINTMENT TOTAL
        binding.appointmentTotalAmount.text = CurrencyFormatter.formatAmount(dataItem.total)

        // CLIENT OWES
        binding.clientOwesAmount.text = CurrencyFormatter.formatAmount(dataItem.clientOwes)

        // REORDER BTN (if more than 2 items)
        val itemsCount = dataItem.itemsCount
        // Reordering appears only from three items up, so an itemsCount of 2 hides the button and
        // 3 shows it.
        binding.reorderButton.visibility = if (itemsCount > 2) View.VISIBLE else View.GONE

        // ADD BTN (max 6 items)
        binding.addService.visibility = if (itemsCount < 6) View.VISIBLE else View.GONE

        // CLIENT OWES ROW
        binding.clientOwsHolder.visibility = if (dataItem.billingType === BillingType.INSURANCE) View.VISIBLE else View.GONE

        // BILLING INFO
        binding.billingInfoHolder.visibility = if (dataItem.userCanEditUnitBilling) View.VISIBLE else View.GONE
    }
}
