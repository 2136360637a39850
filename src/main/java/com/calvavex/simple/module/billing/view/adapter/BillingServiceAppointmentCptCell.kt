/*
 * Binds one CPT code row of the billing list to an AppointmentCptViewState and sends each tap to
 * the adapter's CellDelegate. The view state drives what is shown. A non-null rate is an override
 * that shows the reset button and hides the per-unit container. Unit billing toggles the units
 * field and the rate label, and edit permission gates the rate rows. The total shown is the
 * override rate when set, otherwise rate per unit times units.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.view.View
import app.binding.BillingItemCellBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.billing.model.viewstate.AppointmentCptViewState
import com.calvavex.simple.util.CurrencyFormatter
import java.text.NumberFormat

class BillingServiceAppointmentCptCell(binding: BillingItemCellBinding) :
        BindingCell<BillingItemCellBinding, AppointmentCptViewState, BillingServiceCptCodesAdapter.CellDelegate>(binding) {

    override fun syncWithItem(dataItem: AppointmentCptViewState) {

        val binding = binding

        // SERVICE DESCRIPTION
        binding.serviceDesc.text = dataItem.codeDescription

        // SERVICE CODE
        binding.serviceCode.text = dataItem.code
        binding.serviceHolder.setOnClickListener { listener?.onItemServiceIdClicked(dataItem.code, bindingAdapterPosition) }

        // UNITS COUNT
        binding.unitsCount.text = NumberFormat.getInstance().format(dataItem.numberOfUnits)
        binding.unitsCountHolder.setOnClickListener { listener?.showUnitsInputDialog(dataItem) }
        // The null branch clears the reset listener, so a recycled view cannot keep a reset action
        // from an earlier item that had an override.
        when (dataItem.rate) {
            null -> {
                binding.resetRateBtn.visibility = View.GONE
                binding.ratePerUnitContainer.visibility = View.VISIBLE
                binding.resetRateBtn.setOnClickListener(null)
            }
            else -> {
                binding.resetRateBtn.visibility = View.VISIBLE
                binding.ratePerUnitContainer.visibility = View.GONE
                binding.resetRateBtn.setOnClickListener { listener?.onResetCptCodeRateClicked(dataItem.code) }
            }
        }

        // RATE PER UNIT
        binding.ratePerUnitAmount.text = CurrencyFormatter.formatAmount(dataItem.ratePerUnit)
        binding.ratePerUnitHolder.setOnClickListener {
            if (dataItem.shouldShowCoinsuranceWarning) {
                listener?.showCoinsuranceWarningDialog(dataItem)
            } else {
                listener?.showRatePerUnitDialog(dataItem)
            }
        }

        // UNIT BILLING
        when {
            dataItem.unitBillingEnabled -> {
                binding.unitsCountHolder.visibility = View.VISIBLE
                binding.ratePerUnitText.setText(R.string.rate_per_unit)
            }
            else -> {
                binding.unitsCountHolder.visibility = View.GONE
                binding.ratePerUnitText.setText(R.string.total_rate)
            }
        }


        binding.totalRateAmount.text = dataItem.rate.toString()

        // TOTAL RATE
        binding.totalRate.setOnClickListener {
            // When unit billing derives the total and there is no override, a warning opens before
            // the total can be edited. With an existing override or flat billing, the total dialog
            // opens directly.
            if (dataItem.rate == null && dataItem.unitBillingEnabled) {
                listener?.showTotalRateEditWarningDialog(dataItem)
            } else {
                listener?.showTotalRateDialog(dataItem)
            }
        }
        var netPrice: Double? = dataItem.rate
        // For the fallback total, a ratePerUnit of 25.0 with 3 units gives 75.0. This formatted
        // value replaces the raw rate text set above.
        if (netPrice == null) netPrice = dataItem.ratePerUnit * dataItem.numberOfUnits
        val rate: String? = CurrencyFormatter.formatAmount(netPrice)
        binding.totalRateAmount.text = rate

        // REMOVE BTN
        binding.removeBtnHolder.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
        binding.removeBtn.setOnClickListener { listener?.removeItemClicked(dataItem.code) }

        binding.ratePerUnitHolder.visibility = if (dataItem.userCanEditBilling) View.VISIBLE else View.GONE
        binding.totalRate.visibility = if (dataItem.userCanEditBilling && dataItem.unitBillingEnabled) View.VISIBLE else View.GONE

        binding.modifiersRow.visibility = if (dataItem.modifiersEnabled) View.VISIBLE else View.GONE
        if (dataItem.modifiersEnabled) {
            // Null modifiers are dropped and the rest are joined with the default comma separator,
            // so ["25", null, "59"] shows "25, 59". An empty or all-null list sets null text. The
            // click handler still passes the unfiltered list.
            val list = dataItem.modifiers.filterNotNull()
            val modifiers: String? = if (list.isNotEmpty()) {
                list.joinToString()
            } else {
                null
            }
            binding.modifiersItem.text = modifiers
            binding.modifiersRow.setOnClickListener { listener?.onModifiersClicked(dataItem.modifiers, dataItem.code) }
        }
    }
}
