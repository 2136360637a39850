/*
 * Carries a client id and two flags between screens as a Parcelable. The values are written as
 * three ints, with each flag stored as 1 or 0, and the nested creator reads them back in the same
 * order; any nonzero int reads back as true.
 */
package com.calvavex.simple.module.clientdetails.view

import android.os.Parcel
import android.os.Parcelable

data class InvoicesListBundle(
    val clientId: Int,
    val showUnpaidOnly: Boolean,
    val allowPaymentAllocationTrigger: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(clientId)
        out.writeInt(if (showUnpaidOnly) 1 else 0)
        out.writeInt(if (allowPaymentAllocationTrigger) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InvoicesListBundle> = InvoicesListBundleCreator()
    }

    class InvoicesListBundleCreator : Parcelable.Creator<InvoicesListBundle> {
        /**
         * The reads must follow writeToParcel's order: clientId, showUnpaidOnly, then
         * allowPaymentAllocationTrigger. Swapping the last two would silently exchange the flags,
         * because both are plain ints in the parcel.
         */
        override fun createFromParcel(parcel: Parcel): InvoicesListBundle {
            return InvoicesListBundle(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InvoicesListBundle?> {
            return arrayOfNulls(size)
        }
    }
}
