/*
 * Turns invoice repository streams into domain values for callers. Created invoices and client
 * invoice pages pass through the injected mappers. A single invoice fetch is returned exactly as
 * the repository emits it. The two methods ending in 2 only forward to the originals: unpaidOnly
 * goes to the archived parameter, and appointmentId goes to note.
 */
package com.calvavex.simple.domain.invoice

import com.calvavex.simple.model.InvoicesListResponse
import com.calvavex.simple.model.mapper.invoice.CreateInvoiceResponseToInvoiceMapper
import com.calvavex.simple.model.mapper.invoice.InvoiceResponseToInvoicesListResponseMapper
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.repository.invoice.InvoiceRepository
import io.reactivex.Observable

class InvoiceUseCase(private val invoiceRepository: InvoiceRepository, private val invoiceResponseToInvoicesListResponseMapper: InvoiceResponseToInvoicesListResponseMapper, private val createInvoiceResponseToInvoiceMapper: CreateInvoiceResponseToInvoiceMapper) {

    fun createInvoice(clientId: Int, note: Long): Observable<Invoice> {
        return invoiceRepository.createInvoice(clientId, note).map { createInvoiceResponseToInvoiceMapper.map(it) }
    }

    /**
     * The numeric id is sent as a string, and the repository's observable is returned without any
     * mapping.
     */
    fun getInvoice(invoiceId: Int) = invoiceRepository.fetchInvoice(invoiceId.toString())

    fun getClientInvoices(clientId: Int, archived: Boolean, page: Int): Observable<InvoicesListResponse> {
        // Each emitted repository response becomes exactly one InvoicesListResponse.
        return invoiceRepository.getInvoices(clientId.toString(), archived, page).map { invoiceResponseToInvoicesListResponseMapper.map(it) }
    }

    fun getClientInvoices2(clientId: Int, unpaidOnly: Boolean, page: Int): Observable<InvoicesListResponse> =
        getClientInvoices(clientId, unpaidOnly, page)

    fun createInvoice2(clientId: Int, appointmentId: Long): Observable<Invoice> = createInvoice(clientId, appointmentId)

}
