/*
 * Turns a NetworkInsurancePlan into an InsuranceProviderNameData that holds the plan id as an Int
 * and the plan's name-with-payer text as nameWithPayerId.
 */
package com.calvavex.simple.model.mapper.insurance

import com.calvavex.simple.response.InsuranceProviderNameData
import com.calvavex.simple.response.insurance.NetworkInsurancePlan

class NetworkInsurancePlanToInsuranceProviderNameDataMapper {

    fun map(insurancePlan: NetworkInsurancePlan): InsuranceProviderNameData {
        return InsuranceProviderNameData(
            id = insurancePlan.id.toInt(),
            nameWithPayerId = insurancePlan.attributes.nameWithPayer
        )
    }
}
