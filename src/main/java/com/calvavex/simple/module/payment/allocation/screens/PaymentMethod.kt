/*
 * Closed set of payment ways: a Stripe card with display fields and a nullable card id, a check
 * with its number, and stateless cash and other cases.
 */
package com.calvavex.simple.module.payment.allocation.screens

import androidx.annotation.DrawableRes

sealed class PaymentMethod {
  data class StripeCard(
    val cardLabel: String,
    val cardLast4Digits: String,
    val cardExpirationDate: String,
    val isDefaultCard: Boolean,
    @DrawableRes
    val cardIconDrawableRes: Int,
    val stripeCardId: String?
  ) : PaymentMethod()

  data class Check(val checkNumber: String) : PaymentMethod()

  object Cash : PaymentMethod()
  object Other : PaymentMethod()
}
