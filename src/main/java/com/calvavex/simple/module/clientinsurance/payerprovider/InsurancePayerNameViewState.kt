/*
 * Holds one payer entry for the payer list, along with an optional section header title.
 */
package com.calvavex.simple.module.clientinsurance.payerprovider

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.response.InsuranceProviderNameData
import java.io.Serializable

/**
 * Serializable so the whole state can be stored or passed on.
 */
data class InsurancePayerNameViewState(val nameData: InsuranceProviderNameData, override val headerTitle: String? = null) : SectionHeaderAdapter.HeaderTitleProvider, Serializable
