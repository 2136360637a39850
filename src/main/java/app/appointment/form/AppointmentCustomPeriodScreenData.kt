/*
 * Holds what the custom repeat period screen of an appointment form shows: a date, an optional
 * frequency type and text value, the repeating days and the monthly repeat choices.
 */
package app.appointment.form

import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingDaysInfo
import com.calvavex.simple.module.appointment.screens.form.screens.custom.data.AppointmentFormFrequencyType
import org.joda.time.DateTime

data class AppointmentCustomPeriodScreenData(
    val date: DateTime,
    val frequencyType: AppointmentFormFrequencyType?,
    val frequencyValue: String?,
    val repeatingDays: AppointmentFormRepeatingDaysInfo,
    val monthlyRepeatsItems: List<AppointmentFormMonthlyRepeatsItem>
)
