/*
 * Carries a client id and optional DocumentRequests through an Android Parcel to the
 * shared-documents screen; CREATOR rebuilds the object by reading the fields back in the order
 * writeToParcel wrote them.
 */
package com.calvavex.simple.module.clientshareddocs

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.intakemessage.model.DocumentRequests

class SharedDocumentsArgs(
        val clientId: Int,
        val documentRequests: DocumentRequests?
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(clientId)
        // Written after the int, so createFromParcel must read the int first; swapping either side
        // would misread the parcel.
        dest.writeSerializable(documentRequests)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SharedDocumentsArgs> = SharedDocumentsArgsCreator()
    }

    class SharedDocumentsArgsCreator: Parcelable.Creator<SharedDocumentsArgs> {
        override fun createFromParcel(parcel: Parcel): SharedDocumentsArgs {
            return SharedDocumentsArgs(
                    parcel.readInt(),
                    parcel.readSerializable() as DocumentRequests?
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SharedDocumentsArgs>(size)
    }

    override fun describeContents(): Int {
        return 0
    }
}
