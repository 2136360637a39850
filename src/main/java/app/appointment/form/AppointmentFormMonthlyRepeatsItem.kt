/*
 * Describes one monthly repeat option by name and selection state, with an optional day number and
 * an optional day-of-week repeat description.
 */
package app.appointment.form

import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormDayOfWeekRepeatInfo

data class AppointmentFormMonthlyRepeatsItem(
    val name: String,
    val isSelected: Boolean,
    val onDayRepeatInfo: Int?,
    val dayOfWeekRepeatInfo: AppointmentFormDayOfWeekRepeatInfo?
)
