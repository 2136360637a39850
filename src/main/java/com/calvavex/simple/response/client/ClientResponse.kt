/*
 * Holds a parsed client response: the primary client in data and a mixed list of side records in
 * included, which the getters split apart by runtime type.
 */
package com.calvavex.simple.response.client

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement
import com.calvavex.simple.response.NetworkEmail
import com.calvavex.simple.response.NetworkPhone

class ClientResponse(
    @field:SerializedName("data")
    val data: NetworkClient,
    @field:SerializedName("included")
    val included: List<JsonApiElement>?
) {

    /**
     * filterIsInstance keeps only elements whose runtime type matches, so an included list with
     * two NetworkEmail and one NetworkPhone yields two here; a null included gives an empty list.
     */
    fun getEmails() = included?.filterIsInstance<NetworkEmail>() ?: emptyList()

    fun getPhones() = included?.filterIsInstance<NetworkPhone>() ?: emptyList()

    fun getInsurancesInfo() = included?.filterIsInstance<NetworkInsurance>() ?: emptyList()

    /**
     * Matches every NetworkClient subclass, so contacts, clients and couples all come back
     * together.
     */
    fun getRelatedClients() = included?.filterIsInstance<NetworkClient>() ?: emptyList()

    fun getRelationships() = included?.filterIsInstance<NetworkClientRelationship>() ?: emptyList()

    companion object {

        // Dotted entries name nested relationship paths, reaching through clientRelationships to
        // the related client's own records.
        val includesList = listOf(
            "insuranceInfos",
            "emails",
            "phones",
            "clientRelationships",
            "clientRelationships.relatedClient",
            "clientRelationships.relatedClient.emails",
            "clientRelationships.relatedClient.phones",
            "clientRelationships.relatedClient.clientRelationships",
            "latestInvoices"
        )
    }

}
