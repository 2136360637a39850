/*
 * Parcelable argument bundle passed into the payment allocation screen, carrying optional client
 * and appointment ids plus the analytics source and invoice flag.
 */
package com.calvavex.simple.module.payment

import android.os.Parcelable
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddPaymentBundle(
  var clientId: Int? = null,
  var appointmentId: Long? = null,
  val source: ClientBillingAnalyticEvent.ClientBillingScreenSource = ClientBillingAnalyticEvent.ClientBillingScreenSource.None,
  val invoiceCreated: Boolean = false
) : Parcelable
