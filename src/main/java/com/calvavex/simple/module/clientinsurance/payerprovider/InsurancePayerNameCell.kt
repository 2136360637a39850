/*
 * Shows one payer's name with its payer ID as a selectable list row. A tap reports that payer's
 * data to OnItemSelectedListener.onItemSelected.
 */
package com.calvavex.simple.module.clientinsurance.payerprovider

import android.view.View
import app.binding.SingleTextBinding2
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.response.InsuranceProviderNameData

@Layout(R.layout.adapter_item_insurance_payer_name)
class InsurancePayerNameCell(view: View) : Cell<InsurancePayerNameViewState, InsurancePayerNameCell.OnItemSelectedListener>(view) {

    private val binding = SingleTextBinding2.bind(view)

    override fun syncUiWithItem() {
        item?.run {
            nameData?.let { data ->
                binding.label.text = data.nameWithPayerId
                // The click handler is reset on each bind, so a reused row reports the payer it
                // now shows.
                itemView.setOnClickListener { listener?.onItemSelected(data) }
            }
        }
    }

    interface OnItemSelectedListener : Cell.Listener {
        fun onItemSelected(item: InsuranceProviderNameData)
    }
}
