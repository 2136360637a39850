/*
 * Holds a list of InsuranceProviderNameData entries as one response.
 */
package com.calvavex.simple.response

data class InsuranceProviderNamesResponse(
    val insuranceProviderNames: List<InsuranceProviderNameData>
)
