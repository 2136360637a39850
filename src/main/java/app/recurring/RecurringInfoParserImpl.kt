/*
 * Parses recurrence rule strings into the appointment form's recurrence settings. Each rule is
 * split into a key-to-value map and only the first map is read. COUNT and UNTIL fill the
 * termination fields, and the frequency value picks the weekly, monthly or yearly branch, which
 * maps INTERVAL and BYDAY or BYMONTHDAY onto preset or custom repeat options. A missing required
 * key or a non-numeric value throws rather than falling back.
 */
package app.recurring

import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormDayOfWeekRepeatInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingDaysInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.DayOfWeek
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.WeekPosition
import com.calvavex.simple.util.DateFormats

class RecurringInfoParserImpl : RecurringInfoParser {

    override fun parseRecurringInfo(rules: List<String>?): RecurringInfoParser.RecurringInfo {
        // Every rule is parsed even though only the first is used, so a malformed later rule still
        // throws. A null list becomes empty.
        val rulesAsMap = rules
            ?.map { rRule ->
                parseRuleMap(rRule)
            } ?: emptyList()
        return if (rulesAsMap.isNotEmpty()) {
            // Only the first rule is used
            val ruleMap = rulesAsMap.first()
            // Any rule without COUNT is ON_DATE, including one with no UNTIL or an empty map;
            // terminationTime then stays null unless UNTIL is present.
            val terminationType = when {
                ruleMap.containsKey("COUNT") -> RecurringAppointment.TerminationType.AFTER
                else -> RecurringAppointment.TerminationType.ON_DATE
            }
            // COUNT=5 gives 5, and a non-numeric count makes toInt throw.
            val appointmentCount = if (ruleMap.containsKey("COUNT")) {
                ruleMap["COUNT"]!!.toInt()
            } else 0
            // A rule can carry both COUNT and UNTIL. The type is then AFTER, but the end time is
            // still kept.
            val terminationTime = if (ruleMap.containsKey("UNTIL")) {
                DateFormats.utcIcsFormat.parse(ruleMap["UNTIL"]).time
            } else {
                null
            }
            RecurringInfoParser.RecurringInfo(
                terminationType,
                appointmentCount,
                terminationTime,
                parseRepeatingInfo(ruleMap)
            )
        } else {
            // A null or empty rules list means no recurrence: no termination type, a count of 0
            // and Never.
            RecurringInfoParser.RecurringInfo(
                null,
                0,
                null,
                AppointmentFormRepeatingInfo.Never
            )
        }
    }

    /**
     * For example, "RRULE:FREQ=MONTHLY;INTERVAL=2" gives {FREQ=MONTHLY, INTERVAL=2}, because the
     * text before the first colon is ignored.
     */
    private fun parseRuleMap(rRule: String): Map<String, String> {
        // A rule with no colon yields an empty map, which then ends up as Never with ON_DATE
        // termination.
        return if (":" !in rRule) {
            emptyMap()
        } else {
            rRule.substring(rRule.indexOf(":") + 1)
                .split(";")
                .filter { it.isNotEmpty() }
                .fold(HashMap<String, String>()) { acc, preMap ->
                    val keyValue = preMap.split("=")
                    // Empty parts, such as one left by a trailing ";", are skipped. Every other
                    // part must contain "=", or keyValue[1] throws. Text after a second "=" is
                    // dropped, and a repeated key keeps its last value.
                    acc[keyValue[0]] = keyValue[1]
                    acc
                }
        }
    }

    private fun parseRepeatingInfo(
        ruleMap: Map<String, String>
    ): AppointmentFormRepeatingInfo {
        // containsValue matches the whole value under any key, not only FREQ. MONTHLY is checked
        // before WEEKLY and YEARLY, so any other frequency, such as DAILY, yields Never.
        return when {
            ruleMap.isEmpty() -> AppointmentFormRepeatingInfo.Never
            ruleMap.containsValue("MONTHLY") -> {
                parseMonthlyInfo(ruleMap)
            }
            ruleMap.containsValue("WEEKLY") -> {
                parseWeeklyInfo(ruleMap)
            }
            ruleMap.containsValue("YEARLY") -> {
                AppointmentFormRepeatingInfo.EveryYear
            }
            else -> {
                AppointmentFormRepeatingInfo.Never
            }
        }
    }

    private fun parseWeeklyInfo(ruleMap: Map<String, String>): AppointmentFormRepeatingInfo {
        // WEEKLY rules must carry BYDAY; without it the !! throws a NullPointerException.
        val selectedDaysInfo = ruleMap["BYDAY"]!!

        // Each flag is a substring test on the whole BYDAY text, so the order of the days and the
        // separators don't matter.
        val repeatingDaysInfo = AppointmentFormRepeatingDaysInfo(
            selectedDaysInfo.contains(DayOfWeek.SUNDAY.value),
            selectedDaysInfo.contains(DayOfWeek.MONDAY.value),
            selectedDaysInfo.contains(DayOfWeek.TUESDAY.value),
            selectedDaysInfo.contains(DayOfWeek.WEDNESDAY.value),
            selectedDaysInfo.contains(DayOfWeek.THURSDAY.value),
            selectedDaysInfo.contains(DayOfWeek.FRIDAY.value),
            selectedDaysInfo.contains(DayOfWeek.SATURDAY.value)
        )
        // A missing INTERVAL counts as 1, and a non-numeric one throws.
        val repeatData = ruleMap["INTERVAL"]?.toInt() ?: 1

        // Branch order matters. All days at interval 1 is EveryDay, and a single day at interval 1
        // or 2 becomes a weekly or two-weekly preset. Anything else, such as several days or
        // interval 3, becomes Custom.Weekly with the interval and the days kept.
        return when {
            repeatingDaysInfo.isAllDaysSelected() && repeatData == 1 -> {
                AppointmentFormRepeatingInfo.EveryDay
            }
            repeatingDaysInfo.isOnlyOneDaySelected() && repeatData == 1 -> {
                AppointmentFormRepeatingInfo.EveryWeek
            }
            repeatingDaysInfo.isOnlyOneDaySelected() && repeatData == 2 -> {
                AppointmentFormRepeatingInfo.EveryTwoWeeks
            }
            else -> {
                AppointmentFormRepeatingInfo.Custom.Weekly(repeatData, repeatingDaysInfo)
            }
        }
    }

    private fun parseMonthlyInfo(ruleMap: Map<String, String>): AppointmentFormRepeatingInfo {
        val monthlyRepeat = ruleMap["INTERVAL"]?.toInt() ?: 1
        val dayOfWeekInfoString = ruleMap["BYDAY"]
        val dayOfMonthInfoString = ruleMap["BYMONTHDAY"]

        // BYMONTHDAY is checked before BYDAY, so a rule with both is read by day of month. A rule
        // with neither makes error throw IllegalStateException.
        return when {
            // The day of month isn't kept here: INTERVAL=1;BYMONTHDAY=15 gives plain EveryMonth.
            monthlyRepeat == 1 && dayOfMonthInfoString != null -> {
                AppointmentFormRepeatingInfo.EveryMonth
            }
            // INTERVAL=2;BYMONTHDAY=15 gives Custom.Monthly with frequency 2, day 15 and no
            // weekday entries. A non-numeric day throws.
            monthlyRepeat != 1 && dayOfMonthInfoString != null -> {
                val dayOfMonth = dayOfMonthInfoString.toInt()
                AppointmentFormRepeatingInfo.Custom.Monthly(
                    frequencyValue = monthlyRepeat,
                    dayRepeatInfo = dayOfMonth,
                    daysOfWeekRepeatsInfo = emptyList()
                )
            }
            // Only one weekday entry is produced, however many days BYDAY lists.
            dayOfWeekInfoString != null -> {
                AppointmentFormRepeatingInfo.Custom.Monthly(
                    frequencyValue = monthlyRepeat,
                    dayRepeatInfo = null,
                    daysOfWeekRepeatsInfo = listOf(parseDayOfWeekInfo(dayOfWeekInfoString))
                )
            }
            else -> error("Can't parse AppointmentFormRepeatingInfo fro map = $ruleMap")
        }
    }

    private fun parseDayOfWeekInfo(
        dayOfWeekInfoString: String
    ): AppointmentFormDayOfWeekRepeatInfo {
        // Days are tested from Sunday to Saturday by substring, so the first match in that order
        // wins and any other listed day is ignored. No match throws.
        val dayWeekIndex = when {
            dayOfWeekInfoString.contains(DayOfWeek.SUNDAY.value) -> {
                DayOfWeek.SUNDAY
            }
            dayOfWeekInfoString.contains(DayOfWeek.MONDAY.value) -> {
                DayOfWeek.MONDAY
            }
            dayOfWeekInfoString.contains(DayOfWeek.TUESDAY.value) -> {
                DayOfWeek.TUESDAY
            }
            dayOfWeekInfoString.contains(DayOfWeek.WEDNESDAY.value) -> {
                DayOfWeek.WEDNESDAY
            }
            dayOfWeekInfoString.contains(DayOfWeek.THURSDAY.value) -> {
                DayOfWeek.THURSDAY
            }
            dayOfWeekInfoString.contains(DayOfWeek.FRIDAY.value) -> {
                DayOfWeek.FRIDAY
            }
            dayOfWeekInfoString.contains(DayOfWeek.SATURDAY.value) -> {
                DayOfWeek.SATURDAY
            }
            else -> {
                error("wrong BYDAY info")
            }
        }
        // The position is found through the string form of each WeekPosition's weekPosition,
        // testing LAST first and then FIRST to FOURTH. No match throws.
        val dayWeekPosition = when {
            dayOfWeekInfoString.contains(WeekPosition.LAST.weekPosition.toString()) -> {
                WeekPosition.LAST
            }
            dayOfWeekInfoString.contains(WeekPosition.FIRST.weekPosition.toString()) -> {
                WeekPosition.FIRST
            }
            dayOfWeekInfoString.contains(WeekPosition.SECOND.weekPosition.toString()) -> {
                WeekPosition.SECOND
            }
            dayOfWeekInfoString.contains(WeekPosition.THIRD.weekPosition.toString()) -> {
                WeekPosition.THIRD
            }
            dayOfWeekInfoString.contains(WeekPosition.FOURTH.weekPosition.toString()) -> {
                WeekPosition.FOURTH
            }
            else -> {
                error("wrong BYDAY info")
            }
        }
        return AppointmentFormDayOfWeekRepeatInfo(dayWeekIndex, dayWeekPosition)
    }
}
