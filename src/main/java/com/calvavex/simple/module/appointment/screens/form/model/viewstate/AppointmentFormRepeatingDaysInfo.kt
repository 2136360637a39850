/*
 * Holds one on/off flag per weekday for a repeating appointment and answers simple questions about
 * which days are selected; @Parcelize makes it Parcelable.
 */
package com.calvavex.simple.module.appointment.screens.form.model.viewstate

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppointmentFormRepeatingDaysInfo(val sunday: Boolean,
                                            val monday: Boolean,
                                            val tuesday: Boolean,
                                            val wednesday: Boolean,
                                            val thursday: Boolean,
                                            val friday: Boolean,
                                            val saturday: Boolean): Parcelable{

    fun isAllDaysSelected(): Boolean {
        return sunday && monday && tuesday && wednesday && thursday && friday && saturday
    }

    /**
     * Both this and isAllDaysSelected can be false at once, for example when only Monday is set.
     */
    fun isAllDaysUnselected(): Boolean {
        return !sunday && !monday && !tuesday && !wednesday && !thursday && !friday && !saturday
    }

    /**
     * Counts the true flags: Monday alone gives 1, so true, while Monday and Friday give 2, so
     * false.
     */
    fun isOnlyOneDaySelected(): Boolean{
        return listOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday).count { it } == 1;
    }
}
