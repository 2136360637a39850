/*
 * Bundles a Schedule with nested SparseArray lookups of calendar view states, the LocalDate range
 * it spans and a moreAvailable flag.
 */
package com.calvavex.simple.module.appointment.model

import android.util.SparseArray

import com.calvavex.simple.module.calendar.AppointmentCalendarViewState

import org.joda.time.LocalDate

data class AppointmentsScheduleContainer(
    val schedule: Schedule,
    val allDates: SparseArray<SparseArray<SparseArray<ArrayList<AppointmentCalendarViewState>>>>,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val moreAvailable: Boolean
)
