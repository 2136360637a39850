/*
 * Lists the calendar display modes, each tied to its label string; fromResourceId maps a label id
 * back to its mode and falls back to SCHEDULE for unknown ids.
 */
package com.calvavex.simple.module.calendar

import androidx.annotation.StringRes
import com.calvavex.simple.R

enum class CalendarMode(@StringRes val resourceId: Int) {
  DAY(R.string.calendar_mode_day),
  MONTH(R.string.calendar_mode_month),
  SCHEDULE(R.string.calendar_mode_schedule);

  companion object {
    fun fromResourceId(@StringRes resourceId: Int): CalendarMode {
      return values().find { it.resourceId == resourceId } ?: SCHEDULE
    }
  }
}
