/*
 * Immutable state for one day cell: the shown number, highlight flags, visibility and the date
 * reported on tap.
 */
package com.calvavex.simple.module.calendar.daypickerbar.model

import org.joda.time.LocalDate

data class DatePickerBarItem(
        val dayText: Int,
        val isToday: Boolean,
        val isSelected: Boolean,
        val isVisible: Boolean,
        val date: LocalDate
)
