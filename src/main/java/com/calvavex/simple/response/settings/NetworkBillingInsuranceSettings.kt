/*
 * Gson model for a JSON:API settings element with one attribute, isModifierEnabled, which is kept
 * as a nullable String rather than a Boolean.
 */
package com.calvavex.simple.response.settings

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkBillingInsuranceSettings(
    @SerializedName("attributes")
    val attributes: Attributes
) : JsonApiElement {

    class Attributes(
        @SerializedName("isModifierEnabled")
        val isModifierEnabled: String?
    )

    companion object {
        const val TYPE = "billingInsuranceSettings"
    }
}
