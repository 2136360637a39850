/*
 * Builds the localized summary sentences for recurring appointments from string resources. Each
 * text method first builds a repeat description, such as a weekday list or an on-day phrase.
 * repeatText then joins it with terminationText, so every sentence takes the repeat format's shape
 * of description plus ending. Weekday names come from the Int extension dayOfWeekName, which
 * expects Monday-based numbers 1..7, while dayOfWeekNumber turns the form's DayOfWeek enum into
 * that numbering. Custom monthly rules choose between a day-of-month phrase and a week-position
 * phrase.
 */
package recurrence

import com.calvavex.simple.R
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.DayOfWeek
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.WeekPosition
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.stringprovider.StringResources
import app.extensions.appendCsvValue
import app.recurring.RecurringInfoParser

class RecurrenceTextFactory(private val stringProvider: StringResources) {
    /**
     * Wraps the repeat description and the termination text in the outer sentence; the termination
     * part may be an empty string.
     */
    fun repeatText(repeatDescription: String, terminationText: String): String {
        return stringProvider.formatStrings(R.string.recurring_appointments_repeat_format, repeatDescription, terminationText)
    }

    fun everyDayText(recurringInfo: RecurringInfoParser.RecurringInfo): String {
        return repeatText(
            stringProvider.formatStrings(R.string.every_day),
            terminationText(recurringInfo)
        )
    }

    fun everyWeekText(dayOfWeek: Int, recurringInfo: RecurringInfoParser.RecurringInfo): String {
        return repeatText(
            stringProvider.formatStrings(R.string.every_week_format, dayOfWeek.dayOfWeekName()),
            terminationText(recurringInfo)
        )
    }

    /**
     * The count is fixed at 2, so this text always reads as every two weeks, whatever dayOfWeek or
     * recurringInfo hold.
     */
    fun everyNWeeksText(dayOfWeek: Int, recurringInfo: RecurringInfoParser.RecurringInfo): String {
        return repeatText(
            stringProvider.formatStrings(R.string.every_n_weeks_format, "2", dayOfWeek.dayOfWeekName()),
            terminationText(recurringInfo)
        )
    }

    fun everyMonthText(dayOfMonth: Int, recurringInfo: RecurringInfoParser.RecurringInfo): String {
        return repeatText(
            stringProvider.formatStrings(R.string.every_month_format, onDayText(dayOfMonth)),
            terminationText(recurringInfo)
        )
    }

    fun everyYearText(dayWithMonth: String, recurringInfo: RecurringInfoParser.RecurringInfo): String {
        return repeatText(
            stringProvider.formatStrings(R.string.every_year_format, dayWithMonth),
            terminationText(recurringInfo)
        )
    }

    fun onDayText(day: Int): String {
        return stringProvider.formatSingleArg(R.string.on_day_format, day)
    }

    /**
     * AFTER picks the plural form for appointmentCount, so 1 and 5 give different wordings, inside
     * the ends-after text. ON_DATE formats terminationTime with the month-day-year format. Any
     * other value gives an empty string, so the sentence has no ending.
     */
    fun terminationText(recurringInfo: RecurringInfoParser.RecurringInfo): String {
        return when (recurringInfo.terminationType) {
            RecurringAppointment.TerminationType.AFTER -> {
                val appointmentString = stringProvider.getQuantityString2(R.plurals.appointment, recurringInfo.appointmentCount)
                stringProvider.formatStrings(R.string.appointment_ends_after, appointmentString)
            }
            RecurringAppointment.TerminationType.ON_DATE -> {
                stringProvider.formatStrings(R.string.appointment_ends_on, DateFormats.monthDayYearFormat.format(recurringInfo.terminationTime))
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Uses the same numbering as dayOfWeekName, MONDAY 1 to SUNDAY 7, so its output is always a
     * valid input there.
     */
    fun dayOfWeekNumber(dayOfWeek: DayOfWeek): Int {
        return when (dayOfWeek) {
            DayOfWeek.MONDAY -> 1
            DayOfWeek.TUESDAY -> 2
            DayOfWeek.WEDNESDAY -> 3
            DayOfWeek.THURSDAY -> 4
            DayOfWeek.FRIDAY -> 5
            DayOfWeek.SATURDAY -> 6
            DayOfWeek.SUNDAY -> 7
        }
    }

    // Maps a Monday-based day number (1..7) to the day's name
    fun Int.dayOfWeekName(): String {
        // Values outside 1..7, for example 0 or 8, throw IllegalStateException through error.
        return when (val index = this) {
            1 -> stringProvider.formatStrings(R.string.monday)
            2 -> stringProvider.formatStrings(R.string.tuesday)
            3 -> stringProvider.formatStrings(R.string.wednesday)
            4 -> stringProvider.formatStrings(R.string.thursday)
            5 -> stringProvider.formatStrings(R.string.friday)
            6 -> stringProvider.formatStrings(R.string.saturday)
            7 -> stringProvider.formatStrings(R.string.sunday)
            else -> error("Wrong value for day of week = $index")
        }
    }

    /**
     * Lists the chosen weekdays starting from Sunday, so Sunday comes before Monday in the text. A
     * frequencyValue of 1 uses the single-week format; any other value uses the n-weeks format
     * with that count, so 3 gives an every-3-weeks description.
     */
    fun weeklyCustomText(repeatInfo: AppointmentFormRepeatingInfo.Custom.Weekly, recurringInfo: RecurringInfoParser.RecurringInfo): String {
        val sb = StringBuilder()

        val days = repeatInfo.repeatingDays
        if (days.sunday) {
            sb.appendCsvValue(stringProvider.formatStrings(R.string.sunday), true)
        }
        if (days.monday) {
            sb.appendCsvValue(stringProvider.formatStrings(R.string.monday), true)
        }
        if (days.tuesday) {
            sb.appendCsvValue(stringProvider.formatStrings(R.string.tuesday), true)
        }
        if (days.wednesday) {
            sb.appendCsvValue(stringProvider.formatStrings(R.string.wednesday), true)
        }
        if (days.thursday) {
            sb.appendCsvValue(stringProvider.formatStrings(R.string.thursday), true)
        }
        if (days.friday) {
            sb.appendCsvValue(stringProvider.formatStrings(R.string.friday), true)
        }
        if (days.saturday) {
            sb.appendCsvValue(stringProvider.formatStrings(R.string.saturday), true)
        }

        val weekDaysString = sb.toString()
        // Trims one character from each end of the built text. With no day flag set, the builder
        // stays empty and so does the day list.
        val daysString = weekDaysString.drop(1).dropLast(1)
        val terminationText = terminationText(recurringInfo)

        return repeatText(
            if (repeatInfo.frequencyValue == 1) {
                stringProvider.formatStrings(R.string.every_week_format, daysString)
            } else {
                stringProvider.formatStrings(R.string.every_n_weeks_format, repeatInfo.frequencyValue.toString(), daysString)
            },
            terminationText
        )
    }

    /**
     * The five week-position helpers differ only in their resource format. Each passes a
     * Monday-based number to dayOfWeekName, so a number outside 1..7 throws.
     */
    fun onLastWeekText(dayOfWeek: Int): String {
        return stringProvider.formatStrings(R.string.on_last_week_format, dayOfWeek.dayOfWeekName())
    }

    fun onFourthWeekText(dayOfWeek: Int): String {
        return stringProvider.formatStrings(R.string.on_fourth_week_format, dayOfWeek.dayOfWeekName())
    }

    fun onThirdWeekText(dayOfWeek: Int): String {
        return stringProvider.formatStrings(R.string.on_third_week_format, dayOfWeek.dayOfWeekName())
    }

    fun onSecondWeekText(dayOfWeek: Int): String {
        return stringProvider.formatStrings(R.string.on_second_week_format, dayOfWeek.dayOfWeekName())
    }

    fun onFirstWeekText(dayOfWeek: Int): String {
        return stringProvider.formatStrings(R.string.on_first_week_format, dayOfWeek.dayOfWeekName())
    }

    /**
     * A set dayRepeatInfo wins over weekday positions, and only the first entry of
     * daysOfWeekRepeatsInfo is read. Example: with no day, a first entry of FIRST with MONDAY and
     * frequencyValue 3, this calls onFirstWeekText(1) and puts its text in the n-months format
     * with count 3.
     */
    fun monthlyCustomText(repeatInfo: AppointmentFormRepeatingInfo.Custom.Monthly, recurringInfo: RecurringInfoParser.RecurringInfo): String {
        val dayOfWeekRepeatInfo = repeatInfo.daysOfWeekRepeatsInfo.firstOrNull()
        val repeatInfoText = if (repeatInfo.dayRepeatInfo != null) {
            onDayText(repeatInfo.dayRepeatInfo)
        } else {
            // With no day and no weekday entry, the position is null. That falls to the else
            // branch and throws IllegalStateException, so a monthly rule needs either a day or at
            // least one weekday entry.
            when (dayOfWeekRepeatInfo?.weekPosition) {
                WeekPosition.LAST -> {
                    onLastWeekText(dayOfWeekNumber(dayOfWeekRepeatInfo.day))
                }
                WeekPosition.FOURTH -> {
                    onFourthWeekText(dayOfWeekNumber(dayOfWeekRepeatInfo.day))
                }
                WeekPosition.THIRD -> {
                    onThirdWeekText(dayOfWeekNumber(dayOfWeekRepeatInfo.day))
                }
                WeekPosition.SECOND -> {
                    onSecondWeekText(dayOfWeekNumber(dayOfWeekRepeatInfo.day))
                }
                WeekPosition.FIRST -> {
                    onFirstWeekText(dayOfWeekNumber(dayOfWeekRepeatInfo.day))
                }
                else -> {
                    error("Can't create repeat text for repeat info = $repeatInfo")
                }
            }
        }
        val terminationText = terminationText(recurringInfo)

        // A frequencyValue of 1 reads as every month; any other value, including 0, is printed as
        // the count.
        return repeatText(
            if (repeatInfo.frequencyValue == 1) {
                stringProvider.formatStrings(R.string.every_month_format, repeatInfoText)
            } else {
                stringProvider.formatStrings(R.string.every_n_months_format, repeatInfo.frequencyValue.toString(), repeatInfoText)
            },
            terminationText
        )
    }
}
