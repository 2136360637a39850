/*
 * Holds the primary insured person's name, birth date, phone, address and sex and gender as
 * nullable strings, with a hand-written Parcelable form. writeToParcel writes the twelve strings
 * in constructor order and the Parcel constructor reads them back in that same order, so the two
 * must change together.
 */
package com.calvavex.simple.module.clientinsurance.base.model

import android.os.Parcel
import android.os.Parcelable

class PrimaryInsuredData(
        var insuredFname: String? = null,
        var insuredLname: String? = null,
        var insuredDob: String? = null,
        var insuredPhone: String? = null,
        var insuredAddress: String? = null,
        var insuredCity: String? = null,
        var insuredState: String? = null,
        var insuredZip: String? = null,
        var insuredAddress2: String? = null,
        var insuredMname: String? = null,
        var insuredSex: String? = null,
        var insuredGender: String? = null
) : Parcelable {

    /**
     * Reads by position: each readString fills the next constructor parameter, and a value written
     * as null comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * This order is the parcel layout; reordering or adding a field here without editing the
     * Parcel constructor shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(insuredFname)
        parcel.writeString(insuredLname)
        parcel.writeString(insuredDob)
        parcel.writeString(insuredPhone)
        parcel.writeString(insuredAddress)
        parcel.writeString(insuredCity)
        parcel.writeString(insuredState)
        parcel.writeString(insuredZip)
        parcel.writeString(insuredAddress2)
        parcel.writeString(insuredMname)
        parcel.writeString(insuredSex)
        parcel.writeString(insuredGender)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PrimaryInsuredData> {
        override fun createFromParcel(parcel: Parcel): PrimaryInsuredData {
            return PrimaryInsuredData(parcel)
        }

        /**
         * Gives the framework an array of null slots when it unparcels an array of this type.
         */
        override fun newArray(size: Int): Array<PrimaryInsuredData?> {
            return arrayOfNulls(size)
        }
    }
}
