/*
 * Holds the list of appointment requests parsed from a response.
 */
package com.calvavex.simple.response

import com.calvavex.simple.model.request.AppointmentRequest

class AppointmentRequestResponse(
    @Suppress("MemberVisibilityCanBePrivate") val appointmentRequests: List<AppointmentRequest>
)
