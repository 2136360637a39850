/*
 * Parcelable arguments for the manual reminders screen: appointment id, reminder payload, whether
 * the appointment is new, and an optional warning.
 */
package com.calvavex.simple.module.appointmentreminders

import android.os.Parcelable
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentManualRemindersBundle(
    val appointmentId: Long,
    val remindersPayload: ManualRemindersResponse,
    val isNewAppointment: Boolean,
    val warning: String?
) : Parcelable
