/*
 * Wraps a CPT code for the picker list; the add-on flag chooses which of two header sections holds
 * it.
 */
package com.calvavex.simple.module.billingservicepicker.model.viewstate

import com.calvavex.simple.module.billing.model.CptCode
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter.HeaderTitleProvider

class BillingServiceCodeModelState(val cptCode: CptCode) : HeaderTitleProvider {
  override val headerTitle: String = if (cptCode.addon) "Add-on Services" else "Practice Services"
}
