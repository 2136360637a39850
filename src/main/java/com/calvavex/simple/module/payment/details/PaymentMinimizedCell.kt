/*
 * Fills a compact payment row with the payment's total, method and formatted date from a
 * PaymentViewState. It uses the PaymentDetailsBinding view ids against the minimized layout.
 */
package com.calvavex.simple.module.payment.details

import android.view.View
import app.binding.PaymentDetailsBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientdetails.view.adapter.PaymentCell

@Layout(R.layout.item_payment_cell_minimized)
class PaymentMinimizedCell(view: View) : Cell<PaymentViewState, PaymentCell.Delegate>(view) {

    private val binding = PaymentDetailsBinding.bind(view)

    override fun syncUiWithItem() {
        // A null item leaves the text that was shown before in place.
        item?.let {
            binding.paymentAmountText.text = it.total
            binding.paymentMethod.text = it.method
            binding.paymentDate.text = it.formattedDate
        }
    }
}
