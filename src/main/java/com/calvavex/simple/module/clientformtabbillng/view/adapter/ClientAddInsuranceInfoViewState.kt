/*
 * Carries only the header title for the row that lets the user add an insurance affiliation.
 */
package com.calvavex.simple.module.clientformtabbillng.view.adapter

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable

class ClientAddInsuranceInfoViewState(
    override val headerTitle: String
) : SectionHeaderAdapter.HeaderTitleProvider, Serializable
