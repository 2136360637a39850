/*
 * Builds the monthly repeat choices for an appointment date. It offers an nth-weekday option for
 * days 1 to 28, a last-weekday option for the month's final seven days, and always an
 * on-day-of-month option. buildMonthlyOptions decides which options exist and which is
 * preselected. applyRepeatingInfo reuses that list and re-marks the selection from saved settings.
 */
package recurrence

import app.appointment.form.AppointmentFormMonthlyRepeatsItem
import app.extensions.capitalize
import app.extensions.toDayOfWeek
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormDayOfWeekRepeatInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.WeekPosition
import org.joda.time.DateTime

class MonthlyRepeatBuilder(private val recurringAppointmentTextFactory: RecurrenceTextFactory) {

    fun buildMonthlyOptions(date: DateTime): List<AppointmentFormMonthlyRepeatsItem> {
        return ArrayList<AppointmentFormMonthlyRepeatsItem>().apply {
            // Days 29 to 31 would need a fifth week, so only days 1 to 28 get an nth-weekday
            // entry. That entry comes first and is preselected.
            val weekOptionAdded = if (MONTH_DAYS.contains(date.dayOfMonth)) {
                add(nthWeekdayOption(date))
                true
            } else false

            // True for the final seven days of the month. In a 30-day month 30 - 7 = 23, so days
            // 24 to 30 qualify. The last-weekday option is preselected only when no nth option was
            // added, which means days 29 to 31.
            if (date.dayOfMonth().maximumValue - 7 < date.dayOfMonth) {
                add(lastWeekdayOption(date, !weekOptionAdded))
            }

            // The day-of-month option always comes last and is never preselected here.
            add(
                AppointmentFormMonthlyRepeatsItem(
                    name = recurringAppointmentTextFactory.onDayText(date.dayOfMonth).capitalize(),
                    isSelected = false,
                    onDayRepeatInfo = date.dayOfMonth,
                    dayOfWeekRepeatInfo = null
                )
            )
        }
    }

    private fun lastWeekdayOption(
        time: DateTime,
        selected: Boolean
    ): AppointmentFormMonthlyRepeatsItem {
        return AppointmentFormMonthlyRepeatsItem(
            name = recurringAppointmentTextFactory.onLastWeekText(time.dayOfWeek).capitalize(),
            isSelected = selected,
            onDayRepeatInfo = null,
            dayOfWeekRepeatInfo = AppointmentFormDayOfWeekRepeatInfo(time.toDayOfWeek(), WeekPosition.LAST)
        )
    }

    private fun nthWeekdayOption(time: DateTime): AppointmentFormMonthlyRepeatsItem {
        // Each seven-day block maps to its week ordinal; for example, day 10 falls in 8..14 and
        // gives SECOND. buildMonthlyOptions calls this only for days in 1..28.
        val (text, weekPosition) = when (time.dayOfMonth) {
            in WEEK_ONE_DAYS ->
                recurringAppointmentTextFactory.onFirstWeekText(time.dayOfWeek).capitalize() to WeekPosition.FIRST
            in WEEK_TWO_DAYS ->
                recurringAppointmentTextFactory.onSecondWeekText(time.dayOfWeek).capitalize() to WeekPosition.SECOND
            in WEEK_THREE_DAYS ->
                recurringAppointmentTextFactory.onThirdWeekText(time.dayOfWeek).capitalize() to WeekPosition.THIRD
            in WEEK_FOUR_DAYS ->
                recurringAppointmentTextFactory.onFourthWeekText(time.dayOfWeek).capitalize() to WeekPosition.FOURTH
            else -> error("Wrong value for day of week = ${time.dayOfMonth}")
        }
        return AppointmentFormMonthlyRepeatsItem(
            name = text,
            isSelected = true,
            onDayRepeatInfo = null,
            dayOfWeekRepeatInfo = AppointmentFormDayOfWeekRepeatInfo(time.toDayOfWeek(), weekPosition)
        )
    }

    fun applyRepeatingInfo(
        date: DateTime,
        repeatingInfo: AppointmentFormRepeatingInfo.Custom.Monthly
    ): List<AppointmentFormMonthlyRepeatsItem> {
        // Every item's selection is recomputed, which replaces the defaults. An item is selected
        // when its day equals dayRepeatInfo or its weekday info appears in daysOfWeekRepeatsInfo,
        // so several items or none may end up selected. The null check stops weekday items, whose
        // day is null, from matching a null dayRepeatInfo.
        return buildMonthlyOptions(date).toMutableList().apply {
            forEachIndexed { index, item ->
                set(
                    index,
                    item.copy(
                        isSelected = (item.onDayRepeatInfo != null &&
                                item.onDayRepeatInfo == repeatingInfo.dayRepeatInfo) ||
                                repeatingInfo.daysOfWeekRepeatsInfo.contains(item.dayOfWeekRepeatInfo)
                    )
                )
            }
        }.toList()
    }

    companion object {
        private val MONTH_DAYS = 1..28

        private val WEEK_ONE_DAYS = 1..7
        private val WEEK_TWO_DAYS = 8..14
        private val WEEK_THREE_DAYS = 15..21
        private val WEEK_FOUR_DAYS = 22..28
    }
}
