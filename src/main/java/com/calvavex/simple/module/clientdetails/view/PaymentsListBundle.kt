/*
 * Carries a single client id as a Parcelable. The parcel constructor restores it, and the creator
 * delegates to that constructor, so there is one read path for the parcel.
 */
package com.calvavex.simple.module.clientdetails.view

import android.os.Parcel
import android.os.Parcelable

data class PaymentsListBundle(
    val clientId: Int
) : Parcelable {

    /**
     * Consumes exactly one int, matching the single writeInt in writeToParcel; adding a field
     * means changing both places in the same order.
     */
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clientId)
    }

    companion object {
        @JvmField val CREATOR = PaymentsListBundleCreator()
    }

    class PaymentsListBundleCreator : Parcelable.Creator<PaymentsListBundle> {
        override fun createFromParcel(parcel: Parcel): PaymentsListBundle {
            return PaymentsListBundle(parcel)
        }

        override fun newArray(size: Int): Array<PaymentsListBundle?> {
            return arrayOfNulls(size)
        }
    }
}
