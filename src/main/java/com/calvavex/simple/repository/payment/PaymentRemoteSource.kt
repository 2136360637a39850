/*
 * Reads a client's payments from the frontend API, as Observables: pages of the payment list, or
 * the details of one payment by its id.
 */
package com.calvavex.simple.repository.payment

import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.response.payment.PaymentDetailsResponse
import com.calvavex.simple.response.payment.list.PaymentListResponse
import io.reactivex.Observable

class PaymentRemoteSource(private val frontendApiManager: FrontendApiManager) {

    fun getPayments(clientId: String, page: Int): Observable<PaymentListResponse> =
        frontendApiManager.getPayments(clientId, page, PAGE_SIZE)

    fun getPaymentDetails(id: String): Observable<PaymentDetailsResponse> =
        frontendApiManager.getPaymentDetails(id)

    companion object {
        // Sent with every getPayments call; getPaymentDetails takes no paging.
        private const val PAGE_SIZE = 50
    }
}
