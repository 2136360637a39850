package com.calvavex.simple.response.sync

import com.calvavex.simple.model.realm.Appointment

/**
 * One sync page. Every field is nullable, so callers must handle a missing list or page.
 */
class AppointmentsResponse {
    var appointments: List<Appointment>? = null
    var page: Int? = null
    var nextPage: Int? = null
    var deletedAppointments: List<Long>? = null
    var warning: String? = null
    // Always derived from the earliest appointment; the setter only stores the backing field.
    var newAppointment: Appointment? = null
        get() = this.appointments?.sortedBy { it.startTime }?.firstOrNull()
}
