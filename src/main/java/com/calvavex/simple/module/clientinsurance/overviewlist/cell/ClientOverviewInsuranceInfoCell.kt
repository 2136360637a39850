/*
 * Fills one list row with a client insurance's payer, member ID, group ID, cost share and a card
 * button, taking values from the bound ClientInsuranceInfoViewState. syncUiWithItem reads fields
 * from the item's insurance and writes them into the binding's views. It hides fields that have no
 * value. A tap on the card view passes that insurance to the listener's onCardsClicked.
 */
package com.calvavex.simple.module.clientinsurance.overviewlist.cell

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import app.binding.InsuranceDetailsBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.model.realm.nameResId
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientInsuranceInfoViewState
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel

@Layout(R.layout.adapter_item_client_overview_insurance_info)
class ClientOverviewInsuranceInfoCell(view: View) : Cell<ClientInsuranceInfoViewState, ClientOverviewInsuranceInfoCell.InsuranceInfoClickListener>(view) {

    /**
     * Bound once per cell, so every later sync reuses the same view references.
     */
    private val binding = InsuranceDetailsBinding.bind(view)

    @SuppressLint("DefaultLocale")
    override fun syncUiWithItem() {
        item?.run {
            insurance.run {
                // All labels come from string resources, so binding happens only when the row's
                // view has a context.
                itemView?.context?.run {
                    binding.insurancePayer.setHint(getString(R.string.insurance_overview_payer_hint))
                    binding.insurancePayer.setText(insuranceProviderNameWithPayerId ?: getString(R.string.insurance_payer_not_selected))

                    binding.memberId.setHint(getString(R.string.insurance_overview_member_id_hint))
                    binding.memberId.setText(memberId ?: "")
                    // A null or empty ID hides the field instead of showing a blank value under
                    // its hint.
                    binding.memberId.isVisible = !memberId.isNullOrEmpty()

                    binding.groupId.setHint(getString(R.string.insurance_overview_group_id_hint))
                    binding.groupId.setText(groupId ?: "")
                    binding.groupId.isVisible = !groupId.isNullOrEmpty()

                    // With coinsurance on, the responsibility type chooses both the label and the
                    // format. CO_PAY formats coPay as a copay amount. Any other type shows it as a
                    // whole percent, so 12.7 is cut to 12.
                    if (coinsuranceEnable) {
                        val insuranceResponsibilityType = ClientInsuranceResponsibilityType.from(responsibilityType)
                        binding.copay.setHint(getString(insuranceResponsibilityType.nameResId()))

                        val textValue = if (insuranceResponsibilityType == ClientInsuranceResponsibilityType.CO_PAY) {
                            getString(R.string.insurance_overview_copay_text, coPay)
                        } else {
                            getString(R.string.progress_percent_format, coPay?.toInt())
                        }
                        binding.copay.setText(textValue)
                    } else {
                        // With coinsurance off, the value is always labelled and formatted as a
                        // copay, whatever the responsibility type.
                        binding.copay.setHint(getString(R.string.insurance_overview_copay_hint))
                        binding.copay.setText(getString(R.string.insurance_overview_copay_text, coPay))
                    }

                    // The card entry appears only when viewing is allowed and at least one
                    // document exists.
                    binding.cardView.isVisible = canViewCard && documents.isNotEmpty()
                    // The listener is set again on each sync, so a recycled row reports the
                    // insurance it currently shows.
                    binding.cardView.setOnClickListener { listener?.onCardsClicked(insurance) }
                }
            }
        }
    }

    interface InsuranceInfoClickListener : Cell.Listener {
        fun onCardsClicked(insuranceInfo: ClientInsuranceInfoModel)
    }
}
