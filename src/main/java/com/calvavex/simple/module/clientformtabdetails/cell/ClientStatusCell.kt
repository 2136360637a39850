/*
 * Binds a ClientStatusViewState to an Active and a Prospective radio button and reports the chosen
 * status through a StatusChangeListener. syncUiWithItem sets the checked state before attaching
 * the listeners. Only a button becoming checked reports, so the paired unchecking sends no second
 * event.
 */
package com.calvavex.simple.module.clientformtabdetails.cell

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.ClientStatusViewState
import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import app.binding.StatusRadioGroupBinding

@Layout(R.layout.adapter_item_client_status)
class ClientStatusCell(view: View) : Cell<ClientStatusViewState, ClientStatusCell.StatusChangeListener>(view) {

    private val binding = StatusRadioGroupBinding.bind(view)

    override fun syncUiWithItem() {
        item?.run {
            // Any status other than PROSPECTIVE shows as Active, so exactly one button ends up
            // checked; a null item leaves both untouched.
            binding.buttonActive.isChecked = status != ClientStatus.PROSPECTIVE
            binding.buttonProspective.isChecked = status == ClientStatus.PROSPECTIVE

            binding.buttonActive.setOnCheckedChangeListener { _, checked ->
                if (checked) listener?.onClientStatusChanged(ClientStatus.ACTIVE)
            }
            binding.buttonProspective.setOnCheckedChangeListener { _, checked ->
                if (checked) listener?.onClientStatusChanged(ClientStatus.PROSPECTIVE)
            }
        }
    }

    interface StatusChangeListener : Cell.Listener {
        fun onClientStatusChanged(status: ClientStatus)
    }

}
