/*
 * Turns an appointment form's repeat choice into an iCalendar-style RRULE string, or an empty
 * string when the appointment never repeats. buildRule picks a builder by the repeatingInfo
 * subtype. Each builder writes the RRULE:FREQ header, an optional INTERVAL, the BY parts taken
 * from the start date or the chosen days, and then the COUNT or UNTIL termination from
 * appendTermination. Every part, the last one included, ends with a semicolon, so each non-empty
 * rule ends with one.
 */
package app.recurrence

import app.extensions.appendCsvValue
import app.extensions.dayOfMonth
import app.extensions.convertToDateTime
import app.extensions.toDayOfWeek
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormViewState
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.DayOfWeek
import com.calvavex.simple.util.DateFormats
import java.util.Calendar
import java.util.Date

internal class RecurrenceRuleBuilder : RecurrenceRuleCreator {

    /**
     * Fixed presets pass their interval directly: every two weeks is the weekly rule with
     * INTERVAL=2, and every month is the monthly rule with INTERVAL=1.
     */
    override fun buildRule(state: AppointmentFormViewState) = when (state.repeatingInfo) {
        is AppointmentFormRepeatingInfo.Never -> ""
        is AppointmentFormRepeatingInfo.EveryDay -> buildDailyRule(state)
        is AppointmentFormRepeatingInfo.EveryWeek -> buildWeeklyRule(state, 1)
        is AppointmentFormRepeatingInfo.EveryTwoWeeks -> buildWeeklyRule(state, 2)
        is AppointmentFormRepeatingInfo.EveryMonth -> buildMonthlyRule(state, 1)
        is AppointmentFormRepeatingInfo.EveryYear -> buildYearlyRule(state)
        is AppointmentFormRepeatingInfo.Custom.Weekly -> buildCustomWeeklyRule(state)
        is AppointmentFormRepeatingInfo.Custom.Monthly -> buildCustomMonthlyRule(state)
    }

    /**
     * Every day is written as a weekly rule that lists all seven days and has no INTERVAL part,
     * rather than as FREQ=DAILY.
     */
    private fun buildDailyRule(state: AppointmentFormViewState): String =
        StringBuilder().apply {
            appendWeeklyFrequency()
            append(BY_DAYS).append(EQUALS)
            appendCsvValue(DayOfWeek.SUNDAY.value)
            appendCsvValue(DayOfWeek.MONDAY.value)
            appendCsvValue(DayOfWeek.TUESDAY.value)
            appendCsvValue(DayOfWeek.WEDNESDAY.value)
            appendCsvValue(DayOfWeek.THURSDAY.value)
            appendCsvValue(DayOfWeek.FRIDAY.value)
            appendCsvValue(DayOfWeek.SATURDAY.value)
            append(SEMICOLON)
            appendTermination(state)
        }.toString()

    /**
     * Repeats on the start time's weekday: for example, frequency 2 gives
     * RRULE:FREQ=WEEKLY;INTERVAL=2;BYDAY= followed by that weekday's code, a semicolon and the
     * termination.
     */
    private fun buildWeeklyRule(
        state: AppointmentFormViewState,
        frequency: Int,
    ): String =
        StringBuilder().apply {
            appendWeeklyFrequency()
            appendInterval(frequency)
            append(BY_DAYS).append(EQUALS).append(state.startTime?.dayOfWeekCode())
            append(SEMICOLON)
            appendTermination(state)
        }.toString()

    /**
     * This rule has no INTERVAL part, so it recurs every year.
     */
    private fun buildYearlyRule(state: AppointmentFormViewState): String =
        StringBuilder().apply {
            append(RULE).append(COLON)
            append(FREQUENCY).append(EQUALS).append(YEARLY).append(SEMICOLON)
            // The rule repeats on the start date's month and day of the month.
            append(BY_MONTHS).append(EQUALS).append(state.startTime?.monthOfYear())
            append(SEMICOLON)
            append(BY_MONTH_DAYS).append(EQUALS).append(state.startTime?.dayOfMonth())
            append(SEMICOLON)
            appendTermination(state)
        }.toString()

    /**
     * Uses the start date's day of the month, so a start on the 15th with frequency 1 gives
     * RRULE:FREQ=MONTHLY;INTERVAL=1;BYMONTHDAY=15; followed by the termination.
     */
    private fun buildMonthlyRule(
        state: AppointmentFormViewState,
        frequency: Int,
    ): String =
        StringBuilder().apply {
            appendMonthlyFrequency()
            appendInterval(frequency)
            append(BY_MONTH_DAYS).append(EQUALS).append(state.startTime?.dayOfMonth())
            append(SEMICOLON)
            appendTermination(state)
        }.toString()

    /**
     * Lists only the days ticked in the form, in Sunday-to-Saturday order, with the user's own
     * interval. A repeatingInfo of any other type throws IllegalStateException.
     */
    private fun buildCustomWeeklyRule(sate: AppointmentFormViewState): String =
        StringBuilder().apply {
            (sate.repeatingInfo as? AppointmentFormRepeatingInfo.Custom.Weekly)?.let { repeat ->
                appendWeeklyFrequency()
                appendInterval(repeat.frequencyValue)
                append(BY_DAYS).append(EQUALS)
                appendDayIfSelected(repeat.repeatingDays.sunday, DayOfWeek.SUNDAY.value)
                appendDayIfSelected(repeat.repeatingDays.monday, DayOfWeek.MONDAY.value)
                appendDayIfSelected(repeat.repeatingDays.tuesday, DayOfWeek.TUESDAY.value)
                appendDayIfSelected(repeat.repeatingDays.wednesday, DayOfWeek.WEDNESDAY.value)
                appendDayIfSelected(repeat.repeatingDays.thursday, DayOfWeek.THURSDAY.value)
                appendDayIfSelected(repeat.repeatingDays.friday, DayOfWeek.FRIDAY.value)
                appendDayIfSelected(repeat.repeatingDays.saturday, DayOfWeek.SATURDAY.value)
                // appendDayIfSelected leaves a comma after each day, so the last comma is cut
                // before the semicolon. When no day is ticked, nothing is cut and BYDAY stays
                // empty.
                if (endsWith(COMMA)) setLength(length - 1)
                append(SEMICOLON)
                appendTermination(sate)
            } ?: throw IllegalStateException(
                "Method createCustomWeekRule should parse only " +
                    "repeatingInfo of type AppointmentFormRepeatingInfo.Custom.Weekly"
            )
        }.toString()

    /**
     * Repeats either on a day of the month or on weekday positions. If repeatingInfo is not
     * Custom.Monthly, the builder stays empty and the result is an empty string, whereas the
     * weekly variant throws.
     */
    private fun buildCustomMonthlyRule(state: AppointmentFormViewState): String =
        StringBuilder().apply {
            (state.repeatingInfo as? AppointmentFormRepeatingInfo.Custom.Monthly)?.let { repeat ->
                if (repeat.dayRepeatInfo != null)
                    // Reuses the plain monthly rule with the custom interval, so the day of the
                    // month comes from the start date.
                    append(buildMonthlyRule(state, repeat.frequencyValue))
                else {
                    appendMonthlyFrequency()
                    appendInterval(repeat.frequencyValue)
                    append(BY_DAYS).append(EQUALS)
                    repeat.daysOfWeekRepeatsInfo.forEach {
                        // Each entry is the week position written directly before the day code,
                        // and a comma separates it from the next entry.
                        append(it.weekPosition.weekPosition).append(it.day.value)
                        append(COMMA)
                    }
                    if (endsWith(COMMA)) setLength(length - 1)
                    append(SEMICOLON)
                    appendTermination(state)
                }
            }
        }.toString()

    private fun StringBuilder.appendDayIfSelected(isSelected: Boolean, day: String) {
        if (isSelected)
            append(day).append(COMMA)
    }

    /**
     * COUNT is used only when the type is AFTER and no end date is set. Every other case writes
     * UNTIL with the end date in the ICS date format.
     */
    private fun StringBuilder.appendTermination(
        state: AppointmentFormViewState,
    ) {
        if (state.terminationType == RecurringAppointment.TerminationType.AFTER &&
            state.terminationTime == null
        ) {
            append(COUNT).append(EQUALS).append(state.appointmentCount)
        } else {
            append(UNTIL).append(EQUALS).append(DateFormats.icsFormat.format(state.terminationTime))
        }
        append(SEMICOLON)
    }

    /**
     * Always called right after the FREQ header, so INTERVAL follows FREQ in the output.
     */
    private fun StringBuilder.appendInterval(interval: Int) {
        append(INTERVAL).append(EQUALS).append(interval)
        this.append(SEMICOLON)
    }

    private fun StringBuilder.appendMonthlyFrequency() {
        append(RULE).append(COLON)
        append(FREQUENCY).append(EQUALS).append(MONTHLY).append(SEMICOLON)
    }

    private fun StringBuilder.appendWeeklyFrequency() {
        append(RULE).append(COLON)
        append(FREQUENCY).append(EQUALS).append(WEEKLY).append(SEMICOLON)
    }

    private fun Date.dayOfWeekCode(): String = this.convertToDateTime().toDayOfWeek().value

    private fun Date.dayOfYear(): Int = this.convertToDateTime().dayOfYear

    /**
     * Calendar months are zero-based, so adding 1 gives the 1-12 value that BYMONTH expects: March
     * yields 2 + 1 = 3. The default time zone of Calendar.getInstance decides which month a date
     * falls in.
     */
    private fun Date.monthOfYear(): Int =
        Calendar.getInstance().apply { time = this@monthOfYear }.get(Calendar.MONTH) + 1

    private companion object {
        const val WEEKLY = "WEEKLY"
        const val MONTHLY = "MONTHLY"
        const val YEARLY = "YEARLY"
        const val BY_DAYS = "BYDAY"
        const val BY_MONTH_DAYS = "BYMONTHDAY"
        const val BY_MONTHS = "BYMONTH"
        const val BY_YEAR_DAYS = "BYYEARDAY"
        const val INTERVAL = "INTERVAL"
        const val UNTIL = "UNTIL"
        const val COUNT = "COUNT"
        const val EQUALS = "="
        const val FREQUENCY = "FREQ"
        const val RULE = "RRULE"
        const val COMMA = ","
        const val SEMICOLON = ";"
        const val COLON = ":"
    }
}
