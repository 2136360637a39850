/*
 * Gives each billing type its display string resource, and the exhaustive when forces a mapping
 * for every type.
 */
@file:JvmName("BillingTypeKt")

package com.calvavex.simple.model

import androidx.annotation.StringRes
import com.calvavex.simple.R

@StringRes
fun BillingType.nameResId(): Int = when (this) {
    BillingType.SELF_PAY -> R.string.self_pay
    BillingType.INSURANCE -> R.string.insurance
}
