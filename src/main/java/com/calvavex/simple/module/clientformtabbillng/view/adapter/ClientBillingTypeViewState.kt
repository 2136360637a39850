package com.calvavex.simple.module.clientformtabbillng.view.adapter

import com.calvavex.simple.model.BillingType
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable

/**
 * View State of the client billing type selection
 */
class ClientBillingTypeViewState(
    override val headerTitle: String,
    val billingType: BillingType
) : SectionHeaderAdapter.HeaderTitleProvider, Serializable
