/*
 * Reads the invoice-creation response: the invoice sits in data, and its items sit among the mixed
 * included elements.
 */
package com.calvavex.simple.response.invoice.create

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.JsonApiElement
import com.calvavex.simple.response.invoice.NetworkInvoice
import com.calvavex.simple.response.invoice.NetworkInvoiceItem

class CreateInvoiceResponse(
    @SerializedName("data")
    val data: NetworkInvoice,
    @SerializedName("included")
    private val included: List<JsonApiElement>
) {

    /**
     * Drops every included element that is not a NetworkInvoiceItem.
     */
    fun getInvoiceItems() = included.filterIsInstance<NetworkInvoiceItem>()

    companion object {
        val includeList = listOf("invoiceItems")
    }
}
