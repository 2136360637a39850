/*
 * Fetches insurance plan providers that match a search text from the frontend API, one page at a
 * time.
 */
package com.calvavex.simple.repository.payer

import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.response.insurance.InsurancePlanProvidersResponse
import io.reactivex.Observable

class PayerSource(private val frontendApiManager: FrontendApiManager) {

    fun getInsurancePlanProviders(search: String, page: Int): Observable<InsurancePlanProvidersResponse> =
        frontendApiManager.getInsurancePlanProviders(search, page, PAGE_SIZE)

    companion object {
        // Every request asks for 50 providers per page; callers choose only the search text and
        // the page number.
        private const val PAGE_SIZE = 50
    }
}
