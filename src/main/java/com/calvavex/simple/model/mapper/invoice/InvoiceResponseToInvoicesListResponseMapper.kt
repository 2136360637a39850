/*
 * Maps every invoice in an InvoicesResponse through NetworkInvoiceToInvoiceMapper and hands each
 * one the whole shared invoiceItems list, which that mapper narrows per invoice. Invoice order is
 * kept.
 */
package com.calvavex.simple.model.mapper.invoice

import com.calvavex.simple.model.InvoicesListResponse
import com.calvavex.simple.response.invoice.InvoicesResponse

class InvoiceResponseToInvoicesListResponseMapper(
    private val networkInvoiceToInvoiceMapper: NetworkInvoiceToInvoiceMapper
) {

    fun map(response: InvoicesResponse): InvoicesListResponse {
        return InvoicesListResponse(
            invoices = response.data.map { networkInvoiceToInvoiceMapper.map(it, response.invoiceItems) }
        )
    }
}
