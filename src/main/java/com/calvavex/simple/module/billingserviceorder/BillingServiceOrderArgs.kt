/*
 * Parcelable launch arguments holding the appointment CPT entries to reorder.
 */
package com.calvavex.simple.module.billingserviceorder

import android.os.Parcelable
import com.calvavex.simple.module.billing.model.AppointmentCpt
import kotlinx.parcelize.Parcelize

@Parcelize
class BillingServiceOrderArgs(
    val appointmentCpts: List<AppointmentCpt>
) : Parcelable
