/*
 * Gson model for a JSON:API settings element with one attribute, supportsPsychotherapy, which is
 * kept as a nullable String rather than a Boolean.
 */
package com.calvavex.simple.response.settings

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkGlobalProfessionsSettings(
    @SerializedName("attributes")
    val attributes: Attributes
) : JsonApiElement {

    class Attributes(
        @SerializedName("supportsPsychotherapy")
        val supportsPsychotherapy: String?
    )

    companion object {
        const val TYPE = "globalProfessions"
    }
}
