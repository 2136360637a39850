/*
 * Fetches one page of payments for the client id fixed at construction from the remote source. It
 * maps each network item to a domain payment and wraps the mapped list in a PaymentListResponse.
 */
package com.calvavex.simple.module.clientdetails.view

import com.calvavex.simple.model.PaymentListResponse
import com.calvavex.simple.model.mapper.payment.NetworkPaymentToPaymentMapper

import com.calvavex.simple.repository.payment.PaymentRemoteSource

class PaymentsListUseCase(
    private val clientId: String,
    private val paymentRepository: PaymentRemoteSource,
    private val mapper: NetworkPaymentToPaymentMapper
) {
    fun getPayments(page: Int) =
        paymentRepository.getPayments(clientId = clientId, page = page)
            .map { response ->
                PaymentListResponse(
                    response.data
                        .map {
                            // Each item of response.data is mapped one to one, so the mapped list
                            // keeps the order of the response.
                            mapper.map(it)
                        }
                )
            }
}
