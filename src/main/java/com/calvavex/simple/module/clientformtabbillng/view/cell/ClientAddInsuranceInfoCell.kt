/*
 * Renders the add-insurance row, which needs no item data and only reports taps to its listener.
 */
package com.calvavex.simple.module.clientformtabbillng.view.cell

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout

@Layout(R.layout.adapter_item_add_insurance)
class ClientAddInsuranceInfoCell(view: View) :
    Cell<Any, ClientAddInsuranceInfoCell.AddInsuranceInfoClickListener>(view) {

    override fun syncUiWithItem() {
        // Set on every sync whatever the item is, so even an unbound row responds to taps.
        itemView.setOnClickListener {
            listener?.onAddInsuranceInfoClicked()
        }
    }

    interface AddInsuranceInfoClickListener : Listener {
        fun onAddInsuranceInfoClicked()
    }
}
