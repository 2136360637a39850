/*
 * Row shown while the list is collapsed with more than four cards; a tap calls
 * onPaymentListExpandSelected, which the fragment forwards as presenter.setFormVisible().
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentmethods.list

import app.binding.ExpandListFooterBinding
import com.calvavex.simple.adapter.base.BindingCell

class ExpandListFooterCell(binding: ExpandListFooterBinding) : BindingCell<ExpandListFooterBinding,
    AvailableCardsCellViewTypes.ExpandSubFooter, OnPaymentMethodSelectedListener>(binding) {

    override fun syncWithItem(dataItem: AvailableCardsCellViewTypes.ExpandSubFooter) {
        with(binding.root) {
            // The click listener is set again on each bind; with a null listener the tap does
            // nothing.
            setOnClickListener {
                listener?.onPaymentListExpandSelected()
            }
        }
    }
}
