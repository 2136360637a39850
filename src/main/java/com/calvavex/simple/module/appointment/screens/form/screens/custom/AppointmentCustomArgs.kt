/*
 * Carries the chosen date and optional custom repeat settings through an Android Parcel, such as
 * an Intent extra. writeToParcel stores the date as a Serializable and then the repeat info as a
 * Parcelable, and CREATOR reads them back in that same order.
 */
package com.calvavex.simple.module.appointment.screens.form.screens.custom

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import org.joda.time.DateTime

data class AppointmentCustomArgs(
        val date: DateTime,
        val repeatingInfo: AppointmentFormRepeatingInfo.Custom?
) : Parcelable {
    /**
     * Field order here must match createFromParcel. A null repeatingInfo is written as null and
     * read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeSerializable(date)
        writeParcelable(repeatingInfo, flags)
    }

    override fun describeContents() = 0

    override fun toString() = "AppointmentCustomPeriodSelectionBundle(date=$date, repeatingInfo=$repeatingInfo)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppointmentCustomArgs> {
            override fun createFromParcel(parcel: Parcel): AppointmentCustomArgs = with(parcel) {
                AppointmentCustomArgs(
                        readSerializable() as DateTime,
                        readParcelable(AppointmentCustomArgs::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AppointmentCustomArgs?>(size)
        }
    }
}
