package com.calvavex.simple.module.payment.allocation

import android.app.Activity
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.module.payment.AddPaymentBundle

class PaymentAllocationRouter(@JvmField val router: Router) {
    /**
     * Any change to the request code must be matched wherever this screen's result is received.
     */
    fun open(context: Activity, bundle: AddPaymentBundle) {
        // 505 is the request code handed to the navigator
        router.openPaymentAllocation(context, bundle, 505)
    }
}
