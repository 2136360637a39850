/*
 * Delegates to NetworkInvoiceToInvoiceMapper, passing the response's invoice data together with
 * the items from getInvoiceItems so the invoice's items can be matched.
 */
package com.calvavex.simple.model.mapper.invoice

import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.response.invoice.create.CreateInvoiceResponse

class CreateInvoiceResponseToInvoiceMapper(
    private val networkInvoiceToInvoiceMapper: NetworkInvoiceToInvoiceMapper
) {

    fun map(response: CreateInvoiceResponse): Invoice {
        return networkInvoiceToInvoiceMapper.map(response.data, response.getInvoiceItems())
    }
}
