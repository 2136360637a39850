/*
 * Carries the values that open the appointment form (start time, client flags, ids, duration and
 * the screen source) and lets Android pass them between components as a Parcelable. writeToParcel
 * writes the six fields in a fixed order and CREATOR reads them back in that same order, so the
 * two must always change together.
 */
package com.calvavex.simple.module.appointment.screens.form

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.util.analytic.event.appointment.AppointmentCreatedAnalyticEvent.AppointmentCreatedScreenSource
import java.util.Date

/**
 * Every parameter has a default, so AppointmentFormArgs() gives the current time, zero ids and
 * duration, and the None source.
 */
class AppointmentFormArgs(
    var startTime: Date = Date(),
    var isNonClient: Boolean = false,
    var externalId: Long = 0,
    var duration: Int = 0,
    val source: AppointmentCreatedScreenSource = AppointmentCreatedScreenSource.None,
    var clientId: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeSerializable(startTime)
        // The Boolean goes out as 1 or 0, and createFromParcel reads any nonzero int back as true.
        out.writeInt(if (isNonClient) 1 else 0)
        out.writeLong(externalId)
        out.writeInt(duration)
        // The enum travels as its name; reading back calls valueOf, which throws if the name
        // matches no constant.
        out.writeString(source.name)
        out.writeInt(clientId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentFormArgs> = object : Parcelable.Creator<AppointmentFormArgs> {
            override fun createFromParcel(parcel: Parcel): AppointmentFormArgs {
                return AppointmentFormArgs(
                    parcel.readSerializable() as Date,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readInt(),
                    AppointmentCreatedScreenSource.valueOf(parcel.readString()!!),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AppointmentFormArgs?> = arrayOfNulls(size)
        }
    }
}
