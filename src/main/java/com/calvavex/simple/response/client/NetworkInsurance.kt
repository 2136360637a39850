/*
 * Models one insurance record with its id and an optional responsibility type;
 * ClientResponse.getInsurancesInfo picks these out of included.
 */
package com.calvavex.simple.response.client

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkInsurance(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("attributes")
    val attributes: Attributes
) : JsonApiElement {

    class Attributes(
        @SerializedName("responsibilityType")
        val responsibilityType: String?
    )

    companion object {
        const val TYPE = "insuranceInfos"
    }
}
