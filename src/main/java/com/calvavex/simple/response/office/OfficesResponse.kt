/*
 * Pulls the offices out of a response's included list, keeping only NetworkOffice elements and
 * discarding everything else.
 */
package com.calvavex.simple.response.office

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement

class OfficesResponse(
    @SerializedName("included")
    private val included: List<JsonApiElement>
) {

    fun getOffices() = included.filterIsInstance<NetworkOffice>()

    companion object {
        val fieldsList = listOf("addresses")
        val includesList = listOf("practice.addresses")
    }
}
