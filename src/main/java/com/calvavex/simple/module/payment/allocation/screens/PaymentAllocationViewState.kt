/*
 * Holds the payment allocation screen state: the unpaid invoices with their total and subtotal,
 * plus the nested billing state.
 */
package com.calvavex.simple.module.payment.allocation.screens

data class PaymentAllocationViewState(
    val invoicesLoaded: Boolean = false,
    val total: Double,
    val subTotal: Double,
    val unpaidInvoices: MutableList<InvoiceItemViewState> = ArrayList(),
    val clientHasUnpaidInvoices: Boolean = true,
    val billingInformationViewState: BillingInformationViewState = BillingInformationViewState()
)
