/*
 * Converts both ways between the custom-period screen's editable state and the appointment form's
 * repeat model. toRepeatingInfo parses the screen's frequency text into weekly or monthly custom
 * info. toScreenData rebuilds screen state from the screen arguments, and the injected
 * MonthlyRepeatBuilder supplies the monthly option items for the given date. Only weekly and
 * monthly are supported, and anything else throws IllegalStateException.
 */
package app.appointment.repeat

import app.appointment.form.AppointmentCustomPeriodScreenData
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingDaysInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.screens.custom.AppointmentCustomArgs
import com.calvavex.simple.module.appointment.screens.form.screens.custom.data.AppointmentFormFrequencyType
import org.joda.time.DateTime
import recurrence.MonthlyRepeatBuilder

class RepeatInfoMapper(
    val monthlyRepeatsItemFactory: MonthlyRepeatBuilder
) {

    /**
     * Any frequency type other than WEEKLY or MONTHLY throws here instead of producing a result.
     */
    fun toRepeatingInfo(screenData: AppointmentCustomPeriodScreenData): AppointmentFormRepeatingInfo.Custom =
        when (screenData.frequencyType) {
            AppointmentFormFrequencyType.WEEKLY -> screenData.toCustomWeekly()
            AppointmentFormFrequencyType.MONTHLY -> screenData.toCustomMonthly()
            else -> throw IllegalStateException("Wrong screenData. Screen data = $screenData")
        }

    private fun AppointmentCustomPeriodScreenData.toCustomMonthly(): AppointmentFormRepeatingInfo.Custom.Monthly {
        // The text is parsed with toInt, so "3" gives 3, null throws IllegalStateException, and
        // non-numeric text throws NumberFormatException.
        val frequencyValue = frequencyValue?.toInt() ?: throw IllegalStateException("Frequency value shouldn't be null")
        // Only the first selected item carrying a day-of-month rule is kept, so there is at most
        // one such rule, and it is null when none is selected.
        val everyDayInfo = monthlyRepeatsItems.firstOrNull {
            it.onDayRepeatInfo != null && it.isSelected
        }?.onDayRepeatInfo
        // Every selected day-of-week item is kept in list order, and the !! cannot fail because
        // the filter already required non-null.
        val everyWeekDayInfo = monthlyRepeatsItems
            .filter { it.dayOfWeekRepeatInfo != null && it.isSelected }
            .map { it.dayOfWeekRepeatInfo!! }
        return AppointmentFormRepeatingInfo.Custom.Monthly(
            frequencyValue = frequencyValue,
            dayRepeatInfo = everyDayInfo,
            daysOfWeekRepeatsInfo = everyWeekDayInfo
        )
    }

    /**
     * The else branch covers a null repeatingInfo and any info that is neither custom monthly nor
     * custom weekly.
     */
    fun toScreenData(
        bundle: AppointmentCustomArgs,
        defaultRepeatingDaysInfo: AppointmentFormRepeatingDaysInfo
    ): AppointmentCustomPeriodScreenData =
        when (bundle.repeatingInfo) {
            is AppointmentFormRepeatingInfo.Custom.Monthly -> monthlyToScreenData(
                bundle.date,
                bundle.repeatingInfo as AppointmentFormRepeatingInfo.Custom.Monthly,
                defaultRepeatingDaysInfo
            )
            is AppointmentFormRepeatingInfo.Custom.Weekly -> weeklyToScreenData(
                bundle.date,
                bundle.repeatingInfo as AppointmentFormRepeatingInfo.Custom.Weekly
            )
            else -> throw IllegalStateException("RepeatingInfo can't be null here")
        }

    /**
     * Monthly info carries no repeating days, so the caller's default is used. The option items
     * are built for the date with the stored selections applied, and a frequency of 2 is shown as
     * "2".
     */
    private fun monthlyToScreenData(
        time: DateTime,
        customPeriod: AppointmentFormRepeatingInfo.Custom.Monthly,
        defaultRepeatingDaysInfo: AppointmentFormRepeatingDaysInfo
    ): AppointmentCustomPeriodScreenData =
        AppointmentCustomPeriodScreenData(
            date = time,
            frequencyType = AppointmentFormFrequencyType.MONTHLY,
            frequencyValue = customPeriod.frequencyValue.toString(),
            repeatingDays = defaultRepeatingDaysInfo,
            monthlyRepeatsItems = monthlyRepeatsItemFactory.applyRepeatingInfo(time, customPeriod)
        )

    /**
     * Weekly info keeps its own repeating days. Monthly options are still built fresh for the
     * date, so the screen has choices ready if the user switches to monthly.
     */
    private fun weeklyToScreenData(
        time: DateTime,
        customPeriod: AppointmentFormRepeatingInfo.Custom.Weekly
    ): AppointmentCustomPeriodScreenData =
        AppointmentCustomPeriodScreenData(
            date = time,
            frequencyType = AppointmentFormFrequencyType.WEEKLY,
            frequencyValue = customPeriod.frequencyValue.toString(),
            repeatingDays = customPeriod.repeatingDays,
            monthlyRepeatsItems = monthlyRepeatsItemFactory.buildMonthlyOptions(time)
        )

    private fun AppointmentCustomPeriodScreenData.toCustomWeekly(): AppointmentFormRepeatingInfo.Custom.Weekly {
        // Parsed the same way as the monthly case, so a null or non-numeric frequency throws.
        val frequencyValue = frequencyValue?.toInt() ?: throw IllegalStateException("Frequency value shouldn't be null")
        return AppointmentFormRepeatingInfo.Custom.Weekly(
            frequencyValue,
            repeatingDays
        )
    }
}
