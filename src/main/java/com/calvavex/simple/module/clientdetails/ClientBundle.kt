/*
 * Carries a client's id, an intake-dialog flag and two optional strings between Android components
 * as a Parcelable. writeToParcel and CREATOR must read and write the fields in the same order.
 */
package com.calvavex.simple.module.clientdetails

import android.os.Parcel
import android.os.Parcelable

data class ClientBundle(
    val clientId: Int,
    val showSuccessIntakeDialog: Boolean,
    val hashedClientId: String? = null,
    val intakeRecipientsNames: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(clientId)
        // The Boolean is written as the Int 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (showSuccessIntakeDialog) 1 else 0)
        out.writeString(hashedClientId)
        out.writeString(intakeRecipientsNames)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientBundle> = object : Parcelable.Creator<ClientBundle> {
            override fun createFromParcel(parcel: Parcel): ClientBundle =
                ClientBundle(parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<ClientBundle?> = arrayOfNulls(size)
        }
    }
}
