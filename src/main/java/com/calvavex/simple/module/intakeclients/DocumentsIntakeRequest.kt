/*
 * Carries a client id, optional document requests and an auto-send flag between Android components
 * as a Parcelable, writing and reading the fields in one fixed order.
 */
package com.calvavex.simple.module.intakeclients

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.intakemessage.model.DocumentRequests

class DocumentsIntakeRequest(val clientId: Int, val requests: DocumentRequests? = null, val autoSend: Boolean? = false): Parcelable {

    /**
     * Reads the fields in writeToParcel's order: the id, then the serialized requests, then the
     * flag as an int where 1 means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readSerializable() as DocumentRequests?,
            parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clientId)
        parcel.writeSerializable(requests)
        // A null autoSend is written as 0, so it comes back as false rather than null.
        parcel.writeInt(if (autoSend == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentsIntakeRequest> {
        override fun createFromParcel(parcel: Parcel): DocumentsIntakeRequest {
            return DocumentsIntakeRequest(parcel)
        }

        override fun newArray(size: Int): Array<DocumentsIntakeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
