/*
 * Shows one billing delegation option as a radio button labelled with the client name, and reports
 * to the listener when the user selects it.
 */
package com.calvavex.simple.module.clientformtabbillng.view.cell

import android.view.View
import app.binding.BillingDelegationBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingDelegationViewState

/**
 * Cell for displaying a client billing delegation selection
 */
@Layout(R.layout.adapter_item_client_billing_delegation)
class ClientBillingDelegationCell(view: View) :
    Cell<ClientBillingDelegationViewState, ClientBillingDelegationCell.BillingDelegationListener>(view) {

    private val binding = BillingDelegationBinding.bind(view)

    override fun syncUiWithItem() {
        // The change listener is detached first so that restoring the checked state of a reused
        // row does not report a selection the user did not make.
        item?.let { item ->
            binding.radioBillingDelegation.setOnCheckedChangeListener(null)
            binding.radioBillingDelegation.isChecked = item.isSelected
            binding.radioBillingDelegation.isEnabled = item.isEnabled
            binding.radioBillingDelegation.text = item.clientName
            // Reattached only after the state is restored; unchecking is ignored, so only the
            // newly selected option reports its id.
            binding.radioBillingDelegation.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listener?.onBillingDelegationChanged(item.id)
                }
            }
        }
    }

    interface BillingDelegationListener : Listener {
        /**
         * Receives the option's id, not its position in the list.
         */
        fun onBillingDelegationChanged(index: Int)
    }
}
