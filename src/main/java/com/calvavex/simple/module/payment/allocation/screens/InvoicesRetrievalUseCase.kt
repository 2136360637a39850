/*
 * Turns a client's unpaid invoices into InvoiceItemViewState lists, either for one appointment or
 * by paging through all of the client's unpaid invoices. The appointment path reads the
 * appointment on a scheduler built from the RealmStack, creates and attaches an invoice when a fee
 * is still uninvoiced, then maps the appointment's unpaid invoices. The paging path keeps its page
 * counter in a field that loadInvoicesForClient resets.
 */
package com.calvavex.simple.module.payment.allocation.screens

import com.calvavex.simple.database.AppointmentAccessObject
import com.calvavex.simple.domain.invoice.InvoiceUseCase
import com.calvavex.simple.model.InvoicesListResponse
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.util.RealmStack
import com.calvavex.simple.util.SchedulersProvider
import io.reactivex.Observable

class InvoicesRetrievalUseCase(
    private val mapperyHolder: MapperyHolder,
    private val appointmentAccessObject: AppointmentAccessObject,
    private val invoiceUseCase: InvoiceUseCase,
    realmStack: RealmStack
) {

    /**
     * Next page to request; loadInvoices advances it and loadInvoicesForClient sets it back to 1.
     */
    private var page = 1
    private val scheduler = SchedulersProvider(realmStack).createMainScheduler()


    // Requests page after page until a page without invoices arrives.
    private fun loadInvoices(clientId: Int): Observable<InvoicesListResponse> {
        // takeUntil still emits the matching empty response, then completes, which ends the
        // recursion.
        return invoiceUseCase.getClientInvoices2(clientId = clientId, unpaidOnly = true, page = page).concatMap {
            // Advanced before the recursive call, so that call builds a request for the next page:
            // page 1 emits, then page 2 is requested.
            page++;
            Observable.just(it).concatWith(loadInvoices(clientId))
        }.takeUntil { response ->
            response.invoices.isEmpty()
        }
    }

    fun loadInvoicesForAppointment(clientId: Int, appointmentId: Long): Observable<List<InvoiceItemViewState>> {
        // When uninvoicedFee is 0, no invoice is created and only the appointment's stored unpaid
        // invoices are returned.
        return Observable.fromCallable {
            appointmentAccessObject.getAppointmentById(appointmentId)
        }.subscribeOn(scheduler).flatMap { appointment ->
            if (appointment.uninvoicedFee > 0) {
                invoiceUseCase.createInvoice2(clientId, appointmentId)
            } else {
                // An external id of -1 marks that no invoice was created.
                val invoice = Invoice()
                invoice.externalId = -1
                Observable.just(invoice)
            }
        }.doOnNext { invoice ->
            if (invoice.externalId != -1) {
                appointmentAccessObject.attachInvoice(appointmentId, invoice)
            }
        }.flatMap {
            Observable.fromCallable {
                // Reads the appointment again after the attach step; if the appointment is
                // missing, this yields an empty list.
                val invoices = appointmentAccessObject.getAppointmentById(appointmentId)?.invoices ?: listOf()
                if (it.externalId != -1) {
                    invoices.plus(it)
                } else {
                    invoices
                }
            }
        }.map { invoices ->
            val ivoiceViewStatesWhichAreNotPaid = invoices.filter { !it.paid }
            mapperyHolder.mappery().convert(ivoiceViewStatesWhichAreNotPaid, InvoiceItemViewState::class.java)
        }.defaultIfEmpty(emptyList())
    }

    fun loadInvoicesForClient(clientId: Int): Observable<List<InvoiceItemViewState>> {
        // Reset here because loadInvoices reads the field each time it builds a request.
        page = 1
        return loadInvoices(clientId).map { response ->
            mapperyHolder.mappery().convert(response.invoices, InvoiceItemViewState::class.java)
        }
    }

    companion object
}
