package com.calvavex.simple.module.clientformtabbillng.view.adapter

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable

/**
 * View State of a selectable client billing delegation option
 */
class ClientBillingDelegationViewState(
    override val headerTitle: String,
    val clientName: String,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val id: Int
) : SectionHeaderAdapter.HeaderTitleProvider, Serializable
