/*
 * Builds a payment allocation request from the allocation screen's state, sends it through the
 * mobile API and reports an analytics session once the call completes. createAllocation keeps only
 * the invoices selected for payment and passes the builder to applyPaymentDetails.
 * applyPaymentDetails sets the method label from describePaymentMethod and the fields that belong
 * to that method. Nothing is built or sent until the returned Observable is subscribed.
 */
package com.calvavex.simple.module.payment.allocation

import com.calvavex.simple.model.request.InvoiceNode
import com.calvavex.simple.model.request.PaymentAllocationRequest
import com.calvavex.simple.module.payment.allocation.screens.PaymentAllocationViewState
import com.calvavex.simple.module.payment.allocation.screens.PaymentMethod
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.analytic.JalvafenAnalytics
import io.reactivex.Observable

class PaymentAnalyticsPresenter(
    val mobileApiManager: MobileApiManager,
    val jalvafenSessionIdUseCase: JalvafenAnalytics
) {
    /**
     * Because of defer, the request is assembled from inputParams at subscription time, so changes
     * to the mutable invoice selection made before subscribing are included.
     */
    fun createAllocation(id: Int, inputParams: PaymentAllocationViewState) = Observable.defer {
        mobileApiManager.allocateClientPayment(
            id,
            applyPaymentDetails(
                PaymentAllocationRequest.Builder()
                    .setInvoices(
                        inputParams.unpaidInvoices
                            .filter { it.isSelectedForPayment}
                            .map { InvoiceNode(it.invoiceId, it.invoicePaymentAmountSelected) }
                    )
                    .setTotal(inputParams.total),
                inputParams.billingInformationViewState.selectedPaymentViewState
            )
                // Credit covers the payment only when it is used and reaches the subtotal
                .setPaymentCoveredByCredit(inputParams.billingInformationViewState.availableUserCreditBalance >= inputParams.subTotal && inputParams.billingInformationViewState.userCreditSelectedForUse)
                .setUseUserCredit(inputParams.billingInformationViewState.userCreditSelectedForUse)
                .build()
                   ).doOnComplete {
            // Runs only when the allocation stream completes, so no session is sent if the call
            // errors.
            jalvafenSessionIdUseCase.sendSession()
        }


    }

    fun applyPaymentDetails(
        builder: PaymentAllocationRequest.Builder,
        paymentMethod: PaymentMethod
    ): PaymentAllocationRequest.Builder {
        // Each unused method-specific field is set to null: a Check sets its check number and a
        // null Stripe card id, and a StripeCard does the reverse.
        return builder.setPaymentMethod(describePaymentMethod(paymentMethod))
            .setCheckNumber(
                if (paymentMethod is PaymentMethod.Check) paymentMethod.checkNumber else null
            )
            .setStripeCardId(
                if (paymentMethod is PaymentMethod.StripeCard) paymentMethod.stripeCardId else null
            )
    }

    fun describePaymentMethod(paymentMethod: PaymentMethod): String {
        // Other is labelled "Credit Card", while StripeCard gets the separate label "Stripe".
        return when (paymentMethod) {
            is PaymentMethod.Other -> {
                "Credit Card"
            }
            is PaymentMethod.Cash -> {
                "Cash"
            }
            is PaymentMethod.Check -> {
                "Check"
            }
            is PaymentMethod.StripeCard -> {
                "Stripe"
            }
        }
    }
}
