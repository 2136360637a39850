/*
 * Shows one insurance affiliation as a row with its type, payer name and an error highlight, and
 * passes the affiliation model to the listener when tapped.
 */
package com.calvavex.simple.module.clientformtabbillng.view.cell

import android.annotation.SuppressLint
import android.view.View
import app.binding.EligibleProviderBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientInsuranceInfoViewState
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.util.extentions.setErrorBackground

@Layout(R.layout.adapter_item_client_insurance_info)
class ClientInsuranceInfoCell(view: View) :
    Cell<ClientInsuranceInfoViewState, ClientInsuranceInfoCell.InsuranceInfoClickListener>(view) {

    private val binding = EligibleProviderBinding.bind(view)

    /**
     * Suppresses the lint warning about the default-locale capitalize call below.
     */
    @SuppressLint("DefaultLocale")
    override fun syncUiWithItem() {
        // A missing type shows as empty text because orEmpty runs before capitalize, which
        // uppercases only the first letter.
        item?.let { item ->
            item.insurance?.let { insurance ->
                binding.type.text = insurance.type.orEmpty().capitalize()
                // Falls back to the not-selected text when the model has no combined provider name
                // and payer id.
                binding.eligibleProviderName.text =
                        insurance.insuranceProviderNameWithPayerId
                                ?: itemView.context.getString(R.string.insurance_payer_not_selected)
                // One error or many turns the error background on; an empty error list turns it
                // off.
                binding.container.setErrorBackground(insurance.errors.isNotEmpty())
                itemView.setOnClickListener {
                    listener?.onInsuranceInfoClicked(insurance)
                }
            }
        }
    }

    interface InsuranceInfoClickListener : Listener {
        fun onInsuranceInfoClicked(insuranceInfo: ClientInsuranceInfoModel)
    }
}
