/*
 * Holds one appointment's calendar display data, and can re-derive its past or future status from
 * the current clock.
 */
package com.calvavex.simple.module.calendar

import com.calvavex.simple.model.appointment.AppointmentStatus
import java.util.Date
import org.joda.time.LocalDate

data class AppointmentCalendarViewState(
    val externalId: Long,
    val startTime: Date,
    val endTime: Date,
    val title: String,
    val description: String,
    val fullDay: Boolean,
    val isNonClient: Boolean,
    val isVideoSession: Boolean,
    val hasNote: Boolean,
    val hasUnsignedNotes: Boolean,
    val type: String?,
    var appointmentStatus: AppointmentStatus,
    var officeColor: Int?,
    val isGroupAppointment: Boolean
) {
    /**
     * Computed once at construction from startTime in the default time zone, so it keeps its value
     * when appointmentStatus or officeColor change later.
     */
    val startDate: LocalDate = LocalDate.fromDateFields(startTime)

    fun updateStatus() {
        // Only PAST and FUTURE are re-derived; any other status stays as it is. A start exactly
        // equal to now counts as FUTURE.
        if (appointmentStatus == AppointmentStatus.PAST || appointmentStatus == AppointmentStatus.FUTURE) {
            val currentTime: Long = System.currentTimeMillis()
            appointmentStatus = if (startTime.time >= currentTime) {
                AppointmentStatus.FUTURE
            } else {
                AppointmentStatus.PAST
            }
        }
    }
}
