/*
 * Models an appointment form's repeat choice as a closed set of Parcelable options. Each fixed
 * preset is a singleton tagged with its AppointmentFormRepeatType, and Custom variants carry a
 * frequency plus weekly days or monthly details; from rebuilds a preset from a plain type.
 */
package com.calvavex.simple.module.appointment.screens.form.model.viewstate

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * repeatType is set by each subclass's constructor call, so every instance reports its kind
 * without a when over the subclasses.
 */
sealed class AppointmentFormRepeatingInfo constructor(val repeatType: AppointmentFormRepeatType) : Parcelable {

    @Parcelize
    object Never : AppointmentFormRepeatingInfo(AppointmentFormRepeatType.NEVER)

    @Parcelize
    object EveryDay : AppointmentFormRepeatingInfo(AppointmentFormRepeatType.EVERY_DAY)

    @Parcelize
    object EveryWeek : AppointmentFormRepeatingInfo(AppointmentFormRepeatType.EVERY_WEEK)

    @Parcelize
    object EveryTwoWeeks : AppointmentFormRepeatingInfo(AppointmentFormRepeatType.EVERY_TWO_WEEKS)

    @Parcelize
    object EveryMonth : AppointmentFormRepeatingInfo(AppointmentFormRepeatType.EVERY_MONTH)

    @Parcelize
    object EveryYear : AppointmentFormRepeatingInfo(AppointmentFormRepeatType.EVERY_YEAR)

    /**
     * Not itself parcelized; each data subclass redeclares frequencyValue as a constructor
     * property, so it is written to the parcel and counted in equals.
     */
    sealed class Custom(
            open val frequencyValue: Int
    ) : AppointmentFormRepeatingInfo(AppointmentFormRepeatType.CUSTOM) {

        @Parcelize
        data class Weekly(
                override val frequencyValue: Int,
                val repeatingDays: AppointmentFormRepeatingDaysInfo
        ) : Custom(frequencyValue)

        @Parcelize
        data class Monthly(
                override val frequencyValue: Int,
                val dayRepeatInfo: Int?,
                val daysOfWeekRepeatsInfo: List<AppointmentFormDayOfWeekRepeatInfo>
        ) : Custom(frequencyValue)
    }

    companion object {
        /**
         * Only preset types map to singletons; any other type, such as CUSTOM, throws, because a
         * Custom needs frequency and day data a type alone cannot supply.
         */
        fun from(repeatType: AppointmentFormRepeatType): AppointmentFormRepeatingInfo = when (repeatType) {
            AppointmentFormRepeatType.NEVER -> AppointmentFormRepeatingInfo.Never
            AppointmentFormRepeatType.EVERY_DAY -> AppointmentFormRepeatingInfo.EveryDay
            AppointmentFormRepeatType.EVERY_WEEK -> AppointmentFormRepeatingInfo.EveryWeek
            AppointmentFormRepeatType.EVERY_TWO_WEEKS -> AppointmentFormRepeatingInfo.EveryTwoWeeks
            AppointmentFormRepeatType.EVERY_MONTH -> AppointmentFormRepeatingInfo.EveryMonth
            AppointmentFormRepeatType.EVERY_YEAR -> AppointmentFormRepeatingInfo.EveryYear
            else -> throw IllegalStateException("AppointmentFormRepeatingInfo.Custom should be created manually")
        }
    }
}
