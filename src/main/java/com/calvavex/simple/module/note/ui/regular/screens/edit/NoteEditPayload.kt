/*
 * Packs a note with an optional appointment id and client id into a Parcel and rebuilds them, so
 * all three travel as one argument. writeToParcel and PayloadCreator must keep the same field
 * order: the note first, then each id as a marker followed by its value.
 */
package com.calvavex.simple.module.note.ui.regular.screens.edit

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.note.model.NoteViewState

class NoteEditPayload(
    val note: NoteViewState,
    val appointmentId: Long? = null,
    val clientId: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeSerializable(note)

        // Each nullable id is written as a marker int, 0 for null and 1 before the value; e.g.
        // clientId 42 becomes 1, 42, and null becomes just 0.
        when (val appointmentId = appointmentId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeLong(appointmentId)
            }
        }

        when (val clientId = clientId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(clientId)
            }
        }
    }

    class PayloadCreator : Parcelable.Creator<NoteEditPayload> {
        override fun createFromParcel(parcel: Parcel) = NoteEditPayload(
            note = parcel.readSerializable() as NoteViewState,
            appointmentId = when (parcel.readInt()) {
                // Any non-zero marker means a value follows, and each read must consume exactly
                // what writeToParcel wrote or every later field shifts.
                0 -> null
                else -> parcel.readLong()
            },
            clientId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
        )

        override fun newArray(size: Int): Array<NoteEditPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoteEditPayload> = PayloadCreator()
    }
}
