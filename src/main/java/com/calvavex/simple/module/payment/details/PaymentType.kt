/*
 * The kind of payment record, each tied to a string resource for its display label.
 */
package com.calvavex.simple.module.payment.details

import androidx.annotation.StringRes
import com.calvavex.simple.R

enum class PaymentType(@StringRes val displayValueRes: Int) {
    PAYMENT(R.string.payment_type_payment),
    REFUND(R.string.payment_type_refund),
    ADJUSTMENT(R.string.payment_type_adjustment)
}
