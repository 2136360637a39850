/*
 * Callbacks the card list cells raise to their host; the fragment implements all three and
 * forwards each one to the presenter.
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentmethods.list

import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.payment.allocation.screens.PaymentMethod

interface OnPaymentMethodSelectedListener :
    BindingCell.CellListener {
    /**
     * Raised with the chosen method and a checked state; the fragment passes the method on to
     * presenter.setPaymentMethod.
     */
    fun onPaymentMethodSelected(paymentMethod: PaymentMethod, isChecked: Boolean)

    fun onNewPaymentMethodRequested()

    fun onPaymentListExpandSelected()
}
