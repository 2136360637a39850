/*
 * Shows one billing service code in a list row, filling in the code and its description from the
 * bound item's cptCode, and hands the bound item to the delegate when the row is tapped.
 */
package com.calvavex.simple.module.billingservicepicker.view.adapter

import android.view.View
import app.binding.ServiceItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.billingservicepicker.model.viewstate.BillingServiceCodeModelState

@Layout(R.layout.layout_billing_service_picker_code_cell)
class BillingServicePickerCodeCell(view: View) : Cell<BillingServiceCodeModelState, BillingServicePickerCodeCell.Delegate>(view) {

  interface Delegate : Cell.Listener {
    fun onServicePicked(item: BillingServiceCodeModelState)
  }

  private val binding = ServiceItemBinding.bind(view)

  override fun syncUiWithItem() {
    binding.serviceCode.text = item?.cptCode?.code
    binding.serviceDescription.text = item?.cptCode?.description

    // The listener reads item when the tap happens, not when the row is bound, so a reused row
    // reports its current item; a null item or listener makes the tap do nothing.
    itemView.setOnClickListener {
      item?.let { listener?.onServicePicked(it) }
    }
  }
}
