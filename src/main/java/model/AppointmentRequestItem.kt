package model

/**
 * One row of the appointment requests list.
 */
data class AppointmentRequestItem(
    val appointmentRequestId: Int,
    val appointmentId: Long,
    val clientId: Int,
    val displayTime: String,
    val displayDate: String,
    val clientText: String,
    val title: String
)
