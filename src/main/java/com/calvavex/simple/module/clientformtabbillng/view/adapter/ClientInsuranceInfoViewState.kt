package com.calvavex.simple.module.clientformtabbillng.view.adapter

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import java.io.Serializable

/**
 * View state of an Insurance affiliation row. Contains the ClientInsuranceInfoModel info
 * for an Insurance affiliation to the client
 */
class ClientInsuranceInfoViewState(
    override val headerTitle: String,
    val insurance: ClientInsuranceInfoModel,
    val canViewCard: Boolean,
    val coinsuranceEnable: Boolean
) : SectionHeaderAdapter.HeaderTitleProvider, Serializable
