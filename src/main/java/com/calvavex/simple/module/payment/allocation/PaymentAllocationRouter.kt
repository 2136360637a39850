/*
 * Starts the payment allocation screen through the shared Router, tagging the launch with
 * ClientActivity's payment-sent request code.
 */
package com.calvavex.simple.module.payment.allocation

import android.app.Activity
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.payment.AddPaymentBundle

class PaymentAllocationRouter(@JvmField val router: Router) {
    fun open(context: Activity, bundle: AddPaymentBundle) {
        // The request code is fixed here, so callers pass only the activity and bundle.
        router.openPaymentAllocation(context, bundle, ClientActivity.PAYMENT_SENT_REQUEST_CODE)
    }
}
