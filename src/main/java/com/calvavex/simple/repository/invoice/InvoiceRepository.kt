/*
 * Passes invoice calls to the frontend API, wrapping plain arguments into request objects and
 * turning the raw PDF download into a stream of bytes or an error.
 */
package com.calvavex.simple.repository.invoice

import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.response.invoice.create.CreateInvoiceRequest
import io.reactivex.Observable
import java.io.InputStream
import retrofit2.HttpException

class InvoiceRepository (private val frontendApiManager: FrontendApiManager) {

    /**
     * The id and amount travel as strings in the request body.
     */
    fun createInvoice(clientId: Int, amount: Long) = frontendApiManager.createInvoice(
        CreateInvoiceRequest(clientId.toString(), amount.toString())
    )

    fun fetchInvoice(invoiceId: String) = frontendApiManager.deleteInvoice(invoiceId)

    fun downloadInvoicePdf(id: Int): Observable<InputStream> {
        // A successful response with a body emits its byte stream, a successful one without a body
        // fails with IllegalArgumentException, and any other status fails with HttpException.
        return frontendApiManager.downloadInvoicePdf(id).flatMap { response ->
            if (response.isSuccessful) {
                response.body()?.byteStream()?.let { Observable.just(it) }
                    ?: Observable.error(IllegalArgumentException("Server error"))
            }
            else {
                Observable.error(HttpException(response))
            }
        }
    }

    /**
     * Every page asks for PAGE_SIZE invoices, so page 2 holds invoices 51 to 100.
     */
    fun getInvoices(clientId: String, filter: Boolean, pageToLoad: Int) =
        frontendApiManager.listInvoices(clientId, filter, pageToLoad, PAGE_SIZE)

    fun fetchInvoiceById(invoiceId: Int) = frontendApiManager.emailInvoice(invoiceId)

    companion object {
        private const val PAGE_SIZE = 50
    }
}
