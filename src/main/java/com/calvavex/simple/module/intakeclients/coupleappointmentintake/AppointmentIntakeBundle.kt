/*
 * Carries an appointment id, a client id and a list of recipient ids through an Android Parcel. It
 * writes them as a long, an int, a count and then one int per recipient, and it reads them back in
 * that same order.
 */
package com.calvavex.simple.module.intakeclients.coupleappointmentintake

import android.os.Parcel
import android.os.Parcelable

data class AppointmentIntakeBundle(
    val appointmentId: Long,
    val clientId: Int,
    val recipientIds: List<Int>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(appointmentId)
        out.writeInt(clientId)
        // The count goes first so that createFromParcel knows how many ints to read next; for
        // example, recipients [4, 9] are written as 2, 4, 9.
        out.writeInt(recipientIds.size)
        recipientIds.forEach { out.writeInt(it) }
    }

    override fun describeContents() = 0

    companion object {

        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<AppointmentIntakeBundle> = object : Parcelable.Creator<AppointmentIntakeBundle> {
            override fun createFromParcel(parcel: Parcel): AppointmentIntakeBundle {
                return AppointmentIntakeBundle(
                    parcel.readLong(),
                    parcel.readInt(),
                    (0 until parcel.readInt()).map { parcel.readInt() }
                )
            }

            override fun newArray(size: Int): Array<AppointmentIntakeBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
