package com.calvavex.simple.module.calendar.daypickerbar.model

import org.joda.time.LocalDate

/**
 * First and last day the date picker bar may show, both included.
 */
data class DatePickerBarBoundaryDates(
    val startDate: LocalDate,
    val endDate: LocalDate
)
