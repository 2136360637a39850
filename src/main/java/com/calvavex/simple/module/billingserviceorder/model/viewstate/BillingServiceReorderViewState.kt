/*
 * Wraps an appointment CPT code as a list item whose header title is fixed, so every row shares
 * one section.
 */
package com.calvavex.simple.module.billingserviceorder.model.viewstate

import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter.HeaderTitleProvider

class BillingServiceReorderViewState(val cptCode: AppointmentCpt) : HeaderTitleProvider {
    override val headerTitle: String = "Service Code"
}
