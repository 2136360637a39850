/*
 * Packs a client id, its intake documents, an email template and an optional subject into a
 * Parcelable, so they can travel in a fragment arguments Bundle. Both directions use the fixed
 * order int, list, string, string.
 */
package com.calvavex.simple.module.intakeclients.coupleappointmentintake

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState

class IntakeMessageArgs(
    val clientId: Int,
    val documentsList: List<IntakeDocumentViewState>,
    val emailTemplate: String,
    val subject: String?
) : Parcelable {
    /**
     * The reads must keep the same order as writeToParcel, or each field would pick up another
     * field's bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<IntakeDocumentViewState>().apply {
            parcel.readList(this, IntakeDocumentViewState::class.java.classLoader)
        },
        parcel.readString().orEmpty(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clientId)
        // writeList writes each document generically, so every IntakeDocumentViewState must be of
        // a type Parcel can write; the constructor reads them back with that class's loader.
        parcel.writeList(documentsList)
        parcel.writeString(emailTemplate)
        parcel.writeString(subject)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntakeMessageArgs> {
        override fun createFromParcel(parcel: Parcel): IntakeMessageArgs = IntakeMessageArgs(parcel)
        override fun newArray(size: Int): Array<IntakeMessageArgs?> = arrayOfNulls(size)
    }
}
