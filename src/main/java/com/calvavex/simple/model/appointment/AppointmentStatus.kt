/*
 * Lists appointment states and maps each one to the text the API uses and to the string and color
 * resources used to show it. PAST, FUTURE and APPOINTMENT_REQUEST have no API text and no display
 * string. SHOW and OUT_OF_OFFICE fall through to the generic event colors.
 */
package com.calvavex.simple.model.appointment

import com.calvavex.simple.R

enum class AppointmentStatus {
    PAST,
    FUTURE,
    SHOW,
    CANCELLED,
    LATE_CANCELLED,
    CLINICIAN_CANCELLED,
    NO_SHOW,
    APPOINTMENT_REQUEST,
    OUT_OF_OFFICE;

    /**
     * Only the five outcome states map to API text; PAST, FUTURE, APPOINTMENT_REQUEST and
     * OUT_OF_OFFICE give an empty string.
     */
    val apiValue: String
        get() = when (this) {
            SHOW -> "Show"
            CLINICIAN_CANCELLED -> "Clinician Cancelled"
            CANCELLED -> "Cancelled"
            LATE_CANCELLED -> "Late Cancelled"
            NO_SHOW -> "No Show"
            else -> ""
        }

    /**
     * Returns -1 for PAST, FUTURE and APPOINTMENT_REQUEST, which is not a valid resource id, so
     * callers must check for it before resolving.
     */
    fun getDisplayValue(): Int {
        return when (this) {
            SHOW -> R.string.appointment_status_show
            CANCELLED -> R.string.appointment_status_canceled
            LATE_CANCELLED -> R.string.appointment_status_late_canceled
            CLINICIAN_CANCELLED -> R.string.appointment_status_clinician_canceled
            NO_SHOW -> R.string.appointment_status_no_show
            OUT_OF_OFFICE -> R.string.out_of_office_appointment_title
            else -> -1
        }
    }

    /**
     * CANCELLED and CLINICIAN_CANCELLED share one color; SHOW and OUT_OF_OFFICE get the event
     * background.
     */
    fun getBackgroundColor(): Int {
        return when (this) {
            PAST -> R.color.appointment_past_background
            FUTURE -> R.color.appointment_future_background
            NO_SHOW -> R.color.appointment_no_show_background
            LATE_CANCELLED -> R.color.appointment_late_cancelled_background
            CANCELLED, CLINICIAN_CANCELLED -> R.color.appointment_cancelled_background
            APPOINTMENT_REQUEST -> R.color.appointment_request_background
            else -> R.color.event_background
        }
    }

    /**
     * Groups states the same way as getBackgroundColor, so the border always matches its
     * background family.
     */
    fun getBorderColor(): Int {
        return when (this) {
            PAST -> R.color.appointment_past_border
            FUTURE -> R.color.appointment_future_border
            NO_SHOW -> R.color.appointment_no_show_border
            LATE_CANCELLED -> R.color.appointment_late_cancelled_border
            CANCELLED, CLINICIAN_CANCELLED -> R.color.appointment_cancelled_border
            APPOINTMENT_REQUEST -> R.color.appointment_request_border
            else -> R.color.event_border
        }
    }

    /**
     * Groups states the same way as the background and border, keeping text, fill and edge colors
     * consistent for each state.
     */
    fun getForegroundColor(): Int {
        return when (this) {
            PAST -> R.color.appointment_past_text
            FUTURE -> R.color.appointment_future_text
            NO_SHOW -> R.color.appointment_no_show_text
            LATE_CANCELLED -> R.color.appointment_late_cancelled_text
            CANCELLED, CLINICIAN_CANCELLED -> R.color.appointment_cancelled_text
            APPOINTMENT_REQUEST -> R.color.appointment_request_text
            else -> R.color.event_text
        }
    }
}
