/*
 * Holds the UI state of the billing section: the selected payment method, saved cards, user credit
 * and Tap to Pay status. The defaults describe a cash payment with credit applied and nothing
 * loaded yet. Every field is a val, so a change means a new instance.
 */
package com.calvavex.simple.module.payment.allocation.screens

import com.calvavex.simple.module.payment.taptopay.setup.facade.TapToPayFacade

data class BillingInformationViewState(
    val billingInfoLoaded: Boolean = false,
    val showFullCardsList: Boolean = false,
    val allowPaymentMethodSelection: Boolean = true,
    val userCreditSelectedForUse: Boolean = true,
    val availableUserCreditBalance: Double = 0.0,
    val selectedPaymentViewState: PaymentMethod = PaymentMethod.Cash,
    val availableCards: List<PaymentMethod.StripeCard> = ArrayList(),
    val onlinePaymentsEnabled: Boolean = false,
    val isTapToPayLoading: Boolean = false,
    val tapToPayStatus: TapToPayFacade.Status = TapToPayFacade.Status.NOT_AVAILABLE,
    val isTapToPaySelected: Boolean = false,
    val canContinueToPayment: Boolean = true,
    val saveCardEnabled: Boolean = false
)
