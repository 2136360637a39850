/*
 * Parcels a relationship view state and a delete flag for the couple relationship screen. The
 * state goes in as a Serializable and then the flag as one byte (1 or 0). They are read back in
 * that order, and any nonzero byte means true.
 */
package com.calvavex.simple.module.clientformrelationship.clientformcouplerelationship

import android.os.Parcel
import android.os.Parcelable

import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

class CoupleRelationshipArgs(val viewState: ClientFormRelationshipViewState,
                             val canDelete: Boolean) : Parcelable {
    constructor(source: Parcel) : this(
            source.readSerializable() as ClientFormRelationshipViewState,
            source.readByte() != 0.toByte()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(viewState)
        dest.writeByte((if (canDelete) 1 else 0).toByte())
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<CoupleRelationshipArgs> {
        override fun createFromParcel(source: Parcel): CoupleRelationshipArgs = CoupleRelationshipArgs(source)
        override fun newArray(size: Int): Array<CoupleRelationshipArgs?> = arrayOfNulls(size)
    }
}
