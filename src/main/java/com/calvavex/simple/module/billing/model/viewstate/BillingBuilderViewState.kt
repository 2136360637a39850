/*
 * Bundles the whole billing screen state: service-code rows, their footer, totals and billing
 * type, which defaults to self-pay when unset.
 */
package com.calvavex.simple.module.billing.model.viewstate

import com.calvavex.simple.model.BillingType

data class BillingBuilderViewState(
    val canEditBillingInfo: Boolean = false,
    val appointmentCpts: List<AppointmentCptViewState> = emptyList(),
    val footer: BillingServiceFooterViewState,
    val total: Double = 0.0,
    val clientOws: Double = 0.0,
    val billingType: BillingType = BillingType.SELF_PAY,
    val responsibilityType: String? = null
)
