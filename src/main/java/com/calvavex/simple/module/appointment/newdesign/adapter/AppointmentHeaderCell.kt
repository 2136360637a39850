/*
 * Fills one appointment-details header row from a holder of preformatted strings, flags and a
 * color resource id, and passes a tap on the client name to the listener. syncWithItem reads the
 * holder on every call and sets text and visibility directly on the binding's views. An
 * out-of-office appointment takes a short branch that puts the status in the client-name slot and
 * hides most other views. Otherwise each optional view is shown only when its value is non-null,
 * non-empty or its flag is set.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.AppointmentDetailsHeaderBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.util.CurrencyFormatter

class AppointmentHeaderCell(view: AppointmentDetailsHeaderBinding) : BindingCell<AppointmentDetailsHeaderBinding,
    AppointmentHeaderCell.AppointmentHeaderHolder, AppointmentListener>(view) {

    /**
     * Row data with display text already formatted by the caller. The default id is the Long hash
     * of appointmentId, which for small positive ids such as 5L is simply 5.
     */
    data class AppointmentHeaderHolder(
        val appointmentId: Long,
        val clientName: String,
        val clientAge: Int?,
        val therapyType: String,
        val date: String,
        val location: String?,
        val totalFee: String,
        val fee: Double,
        val coPay: Double,
        val recurringRules: String?,
        val responsibilityType: String?,
        val isRecurring: Boolean,
        val appointmentTypeColor: Int,
        val status: String,
        val isNonClient: Boolean,
        val isVideo: Boolean,
        val showConfirmationInfo: Boolean,
        val showCoinsuranceInfo: Boolean,
        val isAppointmentConfirmed: Boolean,
        val isOutOfOfficeAppointment: Boolean = false,
        val isGroupAppointment: Boolean = false,
        override val id: Int = appointmentId.hashCode()
    ) : CellItem

    /**
     * Sets every view's visibility as well as its text, so the row shows the state of the current
     * holder only.
     */
    override fun syncWithItem(dataItem: AppointmentHeaderHolder) {
        // appointmentTypeColor is a color resource id resolved through the context, not a raw ARGB
        // value.
        binding.appointmentTypeView.setBackgroundColor(
            ContextCompat.getColor(itemView.context, dataItem.appointmentTypeColor)
        )
        binding.appointmentDateTextView.text = dataItem.date
        binding.apply {
            // The status text takes the client-name slot with a calendar icon, and the arrow,
            // recurrence, status, fee, location, confirmation and coinsurance views are all
            // hidden.
            if (dataItem.isOutOfOfficeAppointment) {
                clientNameTextView.text = dataItem.status
                clientNameTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out_of_office_calendar_icon, 0, 0, 0)
                arrow.visibility = View.GONE
                recurringRulesContainer.visibility = View.GONE
                appointmentStatus.visibility = View.GONE
                appointmentTotalFee.visibility = View.GONE
                appointmentLocation.visibility = View.GONE
                appointmentConfirmationStatus.visibility = View.GONE
                responsibilityTypeValue.visibility = View.GONE
            } else {
                appointmentStatus.text = dataItem.status
                clientNameTextView.text = dataItem.clientName
                // The age view is hidden when clientAge is null, so the formatted age text is only
                // seen when an age exists.
                clientAgeTextView.visibility =
                    if (dataItem.clientAge != null) View.VISIBLE else View.GONE
                clientAgeTextView.text =
                    itemView.context.getString(R.string.appointment_age_format, dataItem.clientAge)
                // A null location hides the location view.
                appointmentLocation.visibility =
                    if (dataItem.location != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                appointmentLocation.text = dataItem.location
                // Only an empty string hides the fee view. For example, "" hides it and "$80.00"
                // shows it.
                appointmentTotalFee.visibility =
                    if (dataItem.totalFee.isNotEmpty()) View.VISIBLE else View.GONE
                appointmentTotalFee.text = dataItem.totalFee
                // The single isRecurring flag controls both the icon and the rules text.
                recurringRulesImageView.visibility = if (dataItem.isRecurring) View.VISIBLE else View.GONE
                recurringRulesTextView.visibility = if (dataItem.isRecurring) View.VISIBLE else View.GONE
                recurringRulesTextView.text = dataItem.recurringRules
                appointmentConfirmationStatus.visibility = if (dataItem.showConfirmationInfo) View.VISIBLE else View.GONE
                // The text and icon are chosen only when the confirmation view is shown. A
                // confirmed appointment gets the check icon and the confirmed text, and any other
                // state gets the cross icon and the cancelled text.
                if (dataItem.showConfirmationInfo) {
                    if (dataItem.isAppointmentConfirmed) {
                        appointmentConfirmationStatus.text = itemView.context.getString(R.string.confirmed_via_text)
                        appointmentConfirmationStatus
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_black, 0, 0, 0)
                    } else {
                        appointmentConfirmationStatus.text = itemView.context.getString(R.string.cancelled_via_text)
                        appointmentConfirmationStatus
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vd_cross, 0, 0, 0)
                    }
                }
                // The arrow is hidden for non-client and group appointments, but the status is
                // hidden only for non-client ones. A group appointment therefore keeps its status
                // without an arrow.
                arrow.visibility = if (dataItem.isNonClient || dataItem.isGroupAppointment) View.GONE else View.VISIBLE
                appointmentStatus.visibility = if (dataItem.isNonClient) View.GONE else View.VISIBLE

                // The click handler is attached only where the arrow is visible. If the listener
                // is null when the row is tapped, the safe call does nothing.
                if (!dataItem.isNonClient && !dataItem.isGroupAppointment) {
                    clientNameLayout.setOnClickListener { listener?.clientClicked() }
                }

                responsibilityTypeValue.visibility = if (dataItem.showCoinsuranceInfo) View.VISIBLE else View.GONE
                // CO_PAY uses the co-pay format, while COINSURANCE, a null type and any other type
                // use the coinsurance format. All three branches format the coPay amount.
                if (dataItem.showCoinsuranceInfo) {
                    val responsibilityTypeText: String
                    when {
                        // The null check comes before ClientInsuranceResponsibilityType.from, so a
                        // null type never reaches that call and falls through to the last branch.
                        dataItem.responsibilityType != null &&
                            ClientInsuranceResponsibilityType.from(dataItem.responsibilityType) == ClientInsuranceResponsibilityType.CO_PAY -> {
                            responsibilityTypeText = itemView.context
                                .getString(
                                    R.string.co_pay_value_formatted,
                                    CurrencyFormatter.formatAmount(dataItem.coPay)
                                )
                        }
                        dataItem.responsibilityType != null &&
                            ClientInsuranceResponsibilityType.from(dataItem.responsibilityType) == ClientInsuranceResponsibilityType.COINSURANCE -> {
                            responsibilityTypeText = itemView.context
                                .getString(
                                    R.string.coinsurance_value_formatted,
                                    CurrencyFormatter.formatAmount(dataItem
                                    .coPay)
                                )
                        }
                        else -> {
                            // Any other or missing responsibility type is shown as coinsurance.
                            responsibilityTypeText = itemView.context
                                .getString(
                                    R.string.coinsurance_value_formatted,
                                    CurrencyFormatter.formatAmount(dataItem
                                    .coPay)
                                )
                        }
                    }
                    // This is reached only when showCoinsuranceInfo is true, and every branch of
                    // the when assigns responsibilityTypeText.
                    responsibilityTypeValue.text = responsibilityTypeText
                }
            }
        }
    }
}
