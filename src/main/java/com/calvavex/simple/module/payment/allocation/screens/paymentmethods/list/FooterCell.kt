/*
 * Last row of the card list; a tap asks the listener for a new payment method, which the fragment
 * forwards to presenter.requestPaymentMethodCreation().
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentmethods.list

import app.binding.PaymentMethodFooterBinding
import com.calvavex.simple.adapter.base.BindingCell

class FooterCell(binding: PaymentMethodFooterBinding) : BindingCell<PaymentMethodFooterBinding,
        AvailableCardsCellViewTypes.Footer, OnPaymentMethodSelectedListener>(binding) {

    override fun syncWithItem(dataItem: AvailableCardsCellViewTypes.Footer) {
        with(binding.root) {
            // Each bind sets the click listener again; with no listener the tap does nothing.
            setOnClickListener {
                listener?.onNewPaymentMethodRequested()
            }
        }
    }
}
