/*
 * Holds the totals, item count, billing type and edit permission that the billing footer cell
 * renders; the defaults give a zero-total self-pay footer with billing info hidden.
 */
package com.calvavex.simple.module.billing.model.viewstate

import com.calvavex.simple.adapter.base.IdentifiableItem
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

data class BillingServiceFooterViewState(

    val total: Double = 0.0,
    val itemsCount: Int = 0,
    val clientOwes: Double = 0.0,
    val billingType: BillingType = BillingType.SELF_PAY,
    val responsibilityType: String? = null,
    val userCanEditUnitBilling: Boolean = false

) : SectionHeaderAdapter.HeaderTitleProvider, IdentifiableItem {

    /**
     * The id is fixed at zero, so every footer instance reports the same id.
     */
    override val id: Int
        get() = 0

    override val headerTitle: String
        get() = "Service Code"

}
