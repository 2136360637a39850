/*
 * Shows one billing delegation group as a settings-style row titled with the client name, and
 * hands the group's whole list of delegation options to the listener when the row is tapped.
 */
package com.calvavex.simple.module.clientformtabbillng.view.cell

import android.view.View
import app.binding.SettingsRowBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientformtabbillng.view.adapter.BillingDelegationGroupViewState
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientBillingDelegationViewState

/**
 * Cell for displaying a billing delegation group.
 */
@Layout(R.layout.adapter_item_billing_delegation_group)
class BillingDelegationGroupCell(view: View) :
    Cell<BillingDelegationGroupViewState, BillingDelegationGroupCell.BillingDelegationListener>(view) {

    private val binding = SettingsRowBinding.bind(view)

    override fun syncUiWithItem() {
        // With no item bound, the row keeps whatever title and click handler it had before.
        item?.let { item ->
            binding.title.text = item.clientName
            binding.root.setOnClickListener {
                // Passes the sub-items rather than the group itself, so the receiver works
                // directly with the selectable options.
                listener?.onBillingDelegationGroupClicked(item.items)
            }
        }
    }

    interface BillingDelegationListener : Listener {

        /**
         * Gets called when a delegation group is clicked
         */
        fun onBillingDelegationGroupClicked(items: List<ClientBillingDelegationViewState>)
    }
}
