/*
 * Fetches CPT codes for a model and type through the mobile API and reshapes each response into a
 * combined item that holds the client and clinician code lists. getBillingServiceItems builds on
 * fetchCptCodes and maps every emitted response into a new BillingServiceCombineItem.
 */
package com.calvavex.simple.module.billing.service

import app.settings.AppSettings2
import com.calvavex.simple.module.billing.model.BillingServiceCombineItem
import com.calvavex.simple.module.billing.model.CptCodesResponse
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable

class BillingService(
        @JvmField val mobileApiManager: MobileApiManager,
        @JvmField val preferenceRepository: AppSettings2
) {

    fun getBillingServiceItems(modelID: Int, type: Int): Observable<BillingServiceCombineItem> {

        return fetchCptCodes(modelID, type)
                .map { result ->
                    val item = BillingServiceCombineItem()
                    // toMutableList makes new lists, so the combined item can be edited without
                    // changing the response's own lists.
                    item.clientCptCodes = result.clientCptCodes.toMutableList()
                    item.clinicianCptCodes = result.clinicianCptCodes.toMutableList()
                    item
                }

    }

    fun fetchCptCodes(modelID: Int, type: Int): Observable<CptCodesResponse> {
        // The CPT codes come from getCptCodes, with modelID and type passed through unchanged.
        return mobileApiManager.getCptCodes(modelID, type)
    }
}
