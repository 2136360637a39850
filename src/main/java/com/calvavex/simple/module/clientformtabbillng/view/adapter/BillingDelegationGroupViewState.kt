package com.calvavex.simple.module.clientformtabbillng.view.adapter

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable

/**
 * View state for the expandable item of Client billing delegation payers, in which the items field
 * contains all sub-items.
 */
class BillingDelegationGroupViewState(
    override val headerTitle: String,
    val clientName: String,
    val items: List<ClientBillingDelegationViewState>
) : SectionHeaderAdapter.HeaderTitleProvider, Serializable
