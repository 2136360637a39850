package com.calvavex.simple.module.billing.service

import app.settings.AppSettings2
import com.calvavex.simple.module.billing.model.BillingServiceCombineItem
import com.calvavex.simple.module.billing.model.CptCodesResponse
import com.calvavex.simple.network.api.mobile.MobileApi2
import reactive.DataStream

class BillingService(
        @JvmField val mobileApiManager: MobileApi2,
        @JvmField val preferenceRepository: AppSettings2
) {

    fun getBillingServiceItems(modelID: Int, type: Int): DataStream<BillingServiceCombineItem> {

        // Only the two CPT code lists are copied into a fresh combine item. Any other response
        // field is dropped.
        return fetchCptCodes(modelID, type)
                .map { result ->
                    val item = BillingServiceCombineItem()
                    item.clientCptCodes = result.clientCptCodes
                    item.clinicianCptCodes = result.clinicianCptCodes
                    item
                }

    }

    fun fetchCptCodes(modelID: Int, type: Int): DataStream<CptCodesResponse> {
        // The CPT codes come from assignClinician, with modelID and type passed through unchanged.
        return mobileApiManager.assignClinician(modelID, type)
    }
}
