/*
 * Carries the intake form screen's parameters between Android components by writing them to a
 * Parcel. The secondary constructor reads the fields back in exactly the order that writeToParcel
 * writes them, and CREATOR hands that constructor to the framework.
 */
package com.calvavex.simple.module.intakedocuments

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.intakedocuments.model.EmailTemplateCategory
import kotlin.jvm.JvmField

class IntakeFormBundle(
        val clientId: Int,
        val appointmentId: Long = 0L,
        val forClient: Boolean = false,
        val emailTemplateCategory: EmailTemplateCategory,
        val requesterId: Int = 0
) : Parcelable {

    /**
     * The read order (int, long, int flag, category ordinal, int) must match writeToParcel.
     * forClient is true only when the stored int is 1, and the category is rebuilt from its enum
     * ordinal.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readLong(),
            1 == source.readInt(),
            EmailTemplateCategory.values()[source.readInt()],
            source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(clientId)
        dest.writeLong(appointmentId)
        dest.writeInt(if (forClient) 1 else 0)
        // Storing the ordinal means that reordering EmailTemplateCategory constants would change
        // which category a stored value maps back to.
        dest.writeInt(emailTemplateCategory.ordinal)
        dest.writeInt(requesterId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntakeFormBundle> {
            override fun createFromParcel(source: Parcel): IntakeFormBundle {
                return IntakeFormBundle(source)
            }

            override fun newArray(size: Int): Array<IntakeFormBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
