package com.calvavex.simple.module.billing

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.billing.model.AppointmentCpt

/** Closes billing with the resulting items and copay. */
data class CloseBillingAction(
  val items: List<AppointmentCpt>,
  val copay: Double
) : BaseViewModel.Destination {

  /**
   * Prints "Close" instead of the class name, e.g. Close(items=[], copay=0.0).
   */
  override fun toString(): String = "Close(items=$items, copay=$copay)"
}
