/*
 * Bundles the document screen's inputs as a Parcelable so that
 * ClientIntakeDocumentsFragment.newInstance can put them in a Bundle: a client id, a name, the
 * document list, an optional message and a completion flag.
 */
package com.calvavex.simple.module.intakeclients

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState

class IntakeDocumentsArgs(val clientId: Int, val name: String, val documents: ArrayList<IntakeDocumentViewState>, val message: String? = null, val isComplete: Boolean = false): Parcelable {

    /**
     * Fields must be read in the same order writeToParcel writes them; a null name read back
     * becomes an empty string, while a null message stays null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readSerializable() as ArrayList<IntakeDocumentViewState>,
            parcel.readString(),
            parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clientId)
        parcel.writeString(name)
        parcel.writeSerializable(documents)
        parcel.writeString(message)
        // The completion flag travels as 1 for true and 0 for false.
        parcel.writeInt(if (isComplete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntakeDocumentsArgs> {
        override fun createFromParcel(parcel: Parcel): IntakeDocumentsArgs {
            return IntakeDocumentsArgs(parcel)
        }

        override fun newArray(size: Int): Array<IntakeDocumentsArgs?> {
            return arrayOfNulls(size)
        }
    }
}
