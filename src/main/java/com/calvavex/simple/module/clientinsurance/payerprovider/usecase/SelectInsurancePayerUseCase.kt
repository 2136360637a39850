/*
 * Fetches one page of payer providers for a search term from PayerSource, maps each raw item to
 * InsuranceProviderNameData and wraps the list in an InsuranceProviderNamesResponse.
 */
package com.calvavex.simple.module.clientinsurance.payerprovider.usecase

import com.calvavex.simple.model.mapper.insurance.NetworkInsurancePlanToInsuranceProviderNameDataMapper
import com.calvavex.simple.response.InsuranceProviderNamesResponse
import io.reactivex.Observable
import com.calvavex.simple.repository.payer.PayerSource

class SelectInsurancePayerUseCase(
    private val insuranceRepository: PayerSource,
    private val mapper: NetworkInsurancePlanToInsuranceProviderNameDataMapper
) {

    fun requestPlanProviders(
        search: String,
        page: Int
    ): Observable<InsuranceProviderNamesResponse> {
        // Source errors pass through unchanged; an empty data list gives an empty response, which
        // the presenter treats as the last page.
        return insuranceRepository
            .getInsurancePlanProviders(search, page)
            .map {
                InsuranceProviderNamesResponse(
                    it.data
                        .map {
                            mapper.map(it)
                        }
                )
            }
    }
}
