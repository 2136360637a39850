/*
 * Turns an appointment's stored recurrence into a readable summary, and passes form state and raw
 * recurrence keys straight to the rule creator and the parser. describeRecurrence parses the
 * appointment's recurrence list with the parser. It then picks a text method on the factory by the
 * parsed repeat kind. Each method gets the day of week, the day of month or the day-month string
 * taken from the start time.
 */
package recurrence

import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormViewState
import app.extensions.dayOfMonth
import app.extensions.dayOfWeek
import app.extensions.formatDayMonth
import app.recurrence.RecurrenceRuleCreator
import app.recurring.RecurringInfoParser

class RecurrenceDescriber(
    private val recurringAppointmentTextFactory: RecurrenceTextFactory,
    private val ruleParser: RecurringInfoParser,
    private val ruleCreator: RecurrenceRuleCreator
) {
    /**
     * Returns null when the appointment has no start time, which is checked before any parsing, or
     * when the parsed kind is Never. Every other kind yields the factory's text.
     */
    fun describeRecurrence(appointment: Appointment): String? {
        val appointmentStartTime = appointment.startTime ?: return null
        val recurringInfo = ruleParser.parseRecurringInfo(appointment.recurringAppointment()?.recurrenceList)
        // This when is used as an expression, so it must cover every subtype of the repeat info
        // type, and any new subtype needs its own branch here.
        return when (recurringInfo.repeatingInfo) {

            is AppointmentFormRepeatingInfo.Never -> {
                null
            }
            is AppointmentFormRepeatingInfo.EveryDay -> {
                recurringAppointmentTextFactory.everyDayText(recurringInfo)
            }
            is AppointmentFormRepeatingInfo.EveryWeek -> {
                recurringAppointmentTextFactory.everyWeekText(appointmentStartTime.dayOfWeek(), recurringInfo)
            }
            is AppointmentFormRepeatingInfo.EveryTwoWeeks -> {
                // The two-week case goes through the general n-weeks text, which fills in the
                // count as 2.
                recurringAppointmentTextFactory.everyNWeeksText(appointmentStartTime.dayOfWeek(), recurringInfo)
            }
            is AppointmentFormRepeatingInfo.EveryMonth -> {
                recurringAppointmentTextFactory.everyMonthText(appointmentStartTime.dayOfMonth(), recurringInfo)
            }
            is AppointmentFormRepeatingInfo.EveryYear -> {
                recurringAppointmentTextFactory.everyYearText(appointmentStartTime.formatDayMonth(), recurringInfo)
            }
            is AppointmentFormRepeatingInfo.Custom.Weekly -> {
                // The branch check smart-casts repeatingInfo, so the custom weekly settings (day
                // flags and frequency) reach the factory typed.
                recurringAppointmentTextFactory.weeklyCustomText(recurringInfo.repeatingInfo, recurringInfo)
            }
            is AppointmentFormRepeatingInfo.Custom.Monthly -> {
                recurringAppointmentTextFactory.monthlyCustomText(recurringInfo.repeatingInfo, recurringInfo)
            }
        }
    }

    fun createRuleString(appointmentFormViewState: AppointmentFormViewState): String {
        return ruleCreator.buildRule(appointmentFormViewState)
    }

    fun parseRecurrence(vcalKeys: List<String>?): RecurringInfoParser.RecurringInfo {
        return ruleParser.parseRecurringInfo(vcalKeys)
    }
}
