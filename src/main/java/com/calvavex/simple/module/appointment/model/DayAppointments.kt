/*
 * Pairs one LocalDate with its calendar view states.
 */
package com.calvavex.simple.module.appointment.model

import com.calvavex.simple.module.calendar.AppointmentCalendarViewState

import org.joda.time.LocalDate

data class DayAppointments(
    val date: LocalDate,
    val appointments: ArrayList<AppointmentCalendarViewState>
) {
    /**
     * Read live from the list, so it reflects later additions or removals.
     */
    val size: Int
        get() = appointments.size

}
