/*
 * Binds one payment row from a PaymentViewState: the amount, method, date, an optional status
 * badge and a swipe action. The swipe action's label and color depend on whether the payment is
 * reversible. Swiping is turned off when the payment is neither reversible nor editable. Both the
 * swipe button and a row tap report the payment id to the delegate; the swipe button also passes
 * the reversible flag as the refund request.
 */
package com.calvavex.simple.module.clientdetails.view.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.daimajia.swipe.SwipeLayout
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.payment.details.PaymentViewState
import app.binding.PaymentCellBinding

@Layout(R.layout.item_payment_cell)
class PaymentCell(view: View) : Cell<PaymentViewState, PaymentCell.Delegate>(view) {

    private val binding: PaymentCellBinding = PaymentCellBinding.bind(view)

    /**
     * A null triple hides the badge. Otherwise the triple is read in order as the text, background
     * color and text color resources.
     */
    private fun bindPaymentStatusLabel(paymentStatusLabelStyleParams: Triple<Int, Int, Int>?) {
        with(binding) {
            if (paymentStatusLabelStyleParams != null) {
                val (textRes, backgroundColorRes, textColorRes) = paymentStatusLabelStyleParams

                status.apply {
                    setText(textRes)
                    // mutate() gives this view its own drawable state, so tinting it does not
                    // recolor other views that share the same background drawable.
                    background.mutate().setTint(ContextCompat.getColor(context, backgroundColorRes))
                    setTextColor(ContextCompat.getColor(context, textColorRes))
                    visibility = View.GONE
                }
                status.visibility = View.VISIBLE
            } else {
                status.visibility = View.GONE
            }
        }

    }

    /**
     * Reversible payments get a refund label on mint, and all others get a delete label on wine.
     * This is only called when swiping is enabled.
     */
    private fun bindSwipeActions(isRefundable: Boolean) {
        with(binding) {
            if (isRefundable) {
                swipeAction.setText(R.string.payment_refund)
                swipeAction.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.mint_800))
            } else {
                swipeAction.setText(R.string.payment_delete)
                swipeAction.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.wine_800)
                )
            }
        }
    }

    override fun syncUiWithItem() {
        with(binding) {
            // When item is null nothing is rebound, so the row keeps whatever it showed before.
            item?.apply {
                amountText.text = total
                binding.method.text = method
                binding.date.text = formattedDate
                swipe.showMode = SwipeLayout.ShowMode.LayDown

                binding.method.text = item?.method

                // Example: isReversible false and isEditable true enables swiping with the delete
                // label, while isReversible true shows the refund label whatever isEditable is.
                if (!isReversible && !isEditable) {
                    swipe.isSwipeEnabled = false
                } else {
                    swipe.isSwipeEnabled = true
                    bindSwipeActions(isReversible)
                }

                bindPaymentStatusLabel(amountBreakdown)

                // isReversible is passed as isRefundRequested, which leaves the delegate to choose
                // between a refund and a delete.
                swipeAction.setOnClickListener {
                    listener?.onSwipeActionClicked(paymentId, isReversible)
                }

                cellRoot.setOnClickListener {
                    listener?.onCellClicked(paymentId)
                }
            }
        }
    }

    interface Delegate : Cell.Listener {
        fun onSwipeActionClicked(paymentId: Int, isRefundRequested: Boolean)
        fun onCellClicked(paymentId: Int)
    }
}
