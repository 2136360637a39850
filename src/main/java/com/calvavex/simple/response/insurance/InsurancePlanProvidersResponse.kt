/*
 * Gson wrapper whose data array holds the returned insurance plans.
 */
package com.calvavex.simple.response.insurance

import com.google.gson.annotations.SerializedName

class InsurancePlanProvidersResponse(
  @SerializedName("data") val data: List<NetworkInsurancePlan>
)
