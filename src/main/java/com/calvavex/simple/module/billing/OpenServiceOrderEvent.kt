package com.calvavex.simple.module.billing

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.billing.model.AppointmentCpt

/** Destination that opens the reorder screen for the current services. */
data class OpenServiceOrderEvent(
  val items: List<AppointmentCpt>
) : BaseViewModel.Destination
