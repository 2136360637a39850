/*
 * Turns the payment allocation screen state into a Stripe payment-intent request. The total is
 * sent as its string form, the currency and payment method type are fixed, and the credit flag and
 * the selected invoices are passed across.
 */
package app.payment.stripe

import com.calvavex.simple.model.request.StripePaymentIntentsRequest
import com.calvavex.simple.model.request.StripePaymentInvoice
import com.calvavex.simple.module.payment.allocation.screens.PaymentAllocationViewState
import java.util.UUID

class StripePaymentRequestMapper() {

    fun buildRequest(paymentAllocationViewState: PaymentAllocationViewState): StripePaymentIntentsRequest {
        val amount = paymentAllocationViewState.total.toString()
        val currency = "usd"
        // A new random UUID is made on every call, so building twice from the same state gives two
        // different request ids.
        val requestId = UUID.randomUUID().toString()
        val paymentMethodTypes = listOf("card_present")
        val isBillingInformation = paymentAllocationViewState.billingInformationViewState.userCreditSelectedForUse
        // Unselected invoices are dropped, and each selected one keeps its id and its chosen
        // amount. The list can be empty.
        val selectedInvoices = paymentAllocationViewState.unpaidInvoices
            .filter { invoice -> invoice.isSelectedForPayment }
            .map { invoice ->
                StripePaymentInvoice(
                    invoice.invoiceId,
                    invoice.invoicePaymentAmountSelected
                )
            }
        return StripePaymentIntentsRequest(
            amount,
            currency,
            requestId,
            paymentMethodTypes,
            isBillingInformation,
            selectedInvoices
        )
    }
}
