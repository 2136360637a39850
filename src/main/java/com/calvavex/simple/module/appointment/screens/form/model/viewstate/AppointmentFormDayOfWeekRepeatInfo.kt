/*
 * Pairs a day of the week with a week position; @Parcelize generates the code to write it to a
 * Parcel.
 */
package com.calvavex.simple.module.appointment.screens.form.model.viewstate

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppointmentFormDayOfWeekRepeatInfo(val day: DayOfWeek,
                                              val weekPosition: WeekPosition): Parcelable
