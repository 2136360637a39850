/*
 * Parcels the appointment id and client id passed to the send video reminder screen, writing a
 * long and then an int.
 */
package com.calvavex.simple.module.appointment.reminder

import android.os.Parcel
import android.os.Parcelable

data class SendVideoReminderBundle(
    val appointmentId: Long,
    val clientId: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(appointmentId)
            writeInt(clientId)
        }
    }

    companion object CREATOR : Parcelable.Creator<SendVideoReminderBundle> {
        /**
         * Reads the fields in the same order writeToParcel wrote them; changing one order without
         * the other corrupts both values.
         */
        override fun createFromParcel(parcel: Parcel) = SendVideoReminderBundle(
            appointmentId = parcel.readLong(),
            clientId = parcel.readInt()
        )

        override fun newArray(size: Int): Array<SendVideoReminderBundle?> = arrayOfNulls(size)
    }
}
