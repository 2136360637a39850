/*
 * Describes one office as an id plus attributes that may each be null. It implements
 * JsonApiElement, so it can sit in a mixed included list such as the one OfficesResponse filters.
 */
package com.calvavex.simple.response.office

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class NetworkOffice(
    @SerializedName("id")
    val id: String,
    @SerializedName("attributes")
    val attributes: Attributes
) : JsonApiElement {

    class Attributes(
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("color")
        val color: String?,
        @SerializedName("locationType")
        val locationType: String?,
        @SerializedName("isDeleted")
        val isDeleted: Boolean?,
        @SerializedName("billingOnly")
        val billingOnly: Boolean?
    )

    companion object {
        const val TYPE = "addresses"
    }
}
