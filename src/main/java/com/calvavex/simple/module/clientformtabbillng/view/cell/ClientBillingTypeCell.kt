/*
 * Renders the self-pay versus insurance choice as two radio buttons, checks the one matching the
 * item's billing type, and reports to the listener whichever button the user turns on.
 */
package com.calvavex.simple.module.clientformtabbillng.view.cell

import android.view.View
import app.binding.InsuranceSelectionBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingTypeViewState

@Layout(R.layout.adapter_item_client_billing_type)
class ClientBillingTypeCell(view: View) :
    Cell<ClientBillingTypeViewState, ClientBillingTypeCell.BillingTypeChangeListener>(view) {

    private val binding = InsuranceSelectionBinding.bind(view)

    override fun syncUiWithItem() {
        // Any billing type other than these two leaves both buttons in the state they already had.
        item?.let { item ->
            when (item.billingType) {
                BillingType.SELF_PAY -> binding.radioSelfPay.isChecked = true
                BillingType.INSURANCE -> binding.radioInsurance.isChecked = true
                else -> {
                }
            }
            // Listeners are attached after the checked state is set, and only a button becoming
            // checked reports, so the other button turning off sends nothing.
            binding.radioSelfPay.apply {
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        listener?.onBillingTypeChanged(BillingType.SELF_PAY)
                    }
                }
                // Skips the check animation so a rebound row shows its state at once.
                jumpDrawablesToCurrentState()
            }
            binding.radioInsurance.apply {
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        listener?.onBillingTypeChanged(BillingType.INSURANCE)
                    }
                }
                jumpDrawablesToCurrentState()
            }
        }
    }

    interface BillingTypeChangeListener : Listener {
        fun onBillingTypeChanged(billingType: BillingType)
    }
}
