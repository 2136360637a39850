package com.calvavex.simple.module.payment.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the payment details screen: the payment's external id and its client.
 */
@Parcelize
data class PaymentArg(val id: Int, val clientId: Int) : Parcelable
