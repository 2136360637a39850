/*
 * Carries a relationship view state and a delete flag through an Android Parcel. The state is
 * written as a Serializable and then the flag as an int (1 or 0). The Parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.calvavex.simple.module.clientformrelationship

import android.os.Parcel
import android.os.Parcelable

import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

class ClientFormRelationshipArgs(val viewState: ClientFormRelationshipViewState,
                                 val canDelete: Boolean) : Parcelable {
    constructor(source: Parcel) : this(
            source.readSerializable() as ClientFormRelationshipViewState,
            source.readInt() == 1
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(viewState)
            writeInt((if (canDelete) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientFormRelationshipArgs> = object : Parcelable.Creator<ClientFormRelationshipArgs> {
            override fun createFromParcel(source: Parcel): ClientFormRelationshipArgs = ClientFormRelationshipArgs(source)
            override fun newArray(size: Int): Array<ClientFormRelationshipArgs?> = arrayOfNulls(size)
        }
    }
}
