/*
 * Carries the client form's launch parameters and flattens them to a Parcel field by field. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them, and CREATOR
 * hands Android that constructor.
 */
package com.calvavex.simple.module.clientform

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

class ClientFormArgs(val clientId: Int,
                     val emailProvided: Boolean = false,
                     val thisType: ThisType = ThisType.ADULT,
                     val newClient: Boolean = false,
                     val hasContacts: Boolean = false,
                     val relationship: ClientFormRelationshipViewState? = null
) : Parcelable {
    /**
     * Booleans are rebuilt as 1 == value and thisType by ordinal, so an ordinal outside
     * ThisType.values() throws.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            1 == source.readInt(),
            ThisType.values()[source.readInt()],
            1 == source.readInt(),
            1 == source.readInt(),
            source.readSerializable() as ClientFormRelationshipViewState?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(clientId)
        writeInt((if (emailProvided) 1 else 0))
        // Stored as an ordinal, so reordering the ThisType constants changes which type an already
        // written parcel yields.
        writeInt(thisType.ordinal)
        writeInt((if (newClient) 1 else 0))
        writeInt((if (hasContacts) 1 else 0))
        // May be null; the read side casts to the nullable type to match.
        writeSerializable(relationship)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientFormArgs> = object : Parcelable.Creator<ClientFormArgs> {
            override fun createFromParcel(source: Parcel): ClientFormArgs = ClientFormArgs(source)
            override fun newArray(size: Int): Array<ClientFormArgs?> = arrayOfNulls(size)
        }
    }
}
