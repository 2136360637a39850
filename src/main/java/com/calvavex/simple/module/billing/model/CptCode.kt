/*
 * CptCode holds one billing code with its flags, a per-unit rate, up to four optional modifiers
 * and a duration. Gson maps JSON keys such as "addon?" and "rate" onto these fields through
 * SerializedName. Parcelable lets the object pass between Android components. The Parcel
 * constructor must read the fields in exactly the order that writeToParcel writes them.
 */
package com.calvavex.simple.module.billing.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class CptCode(
        val code: String,
        val description: String,
        @SerializedName("addon?")
        val addon: Boolean,
        @SerializedName("default?")
        val default: Boolean,
        @SerializedName("unit_billing_enabled?")
        val unitBillingEnabled: Boolean,
        @SerializedName("primary?")
        val primary: Boolean,
        @SerializedName("rate")
        val ratePerUnit: Double,
        @SerializedName("modifier_one")
        val modifierOne: String?,
        @SerializedName("modifier_two")
        val modifierTwo: String?,
        @SerializedName("modifier_three")
        val modifierThree: String?,
        @SerializedName("modifier_four")
        val modifierFour: String?,
        val duration: Int) : Parcelable {



    /**
     * A null code or description becomes an empty string. Booleans are stored as ints, so only 1
     * reads back as true and any other value reads as false.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readDouble(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the Parcel constructor field by field, so a new field has to go in the
     * same position in both. Nullable modifiers are written as they are.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
        dest.writeInt((if (addon) 1 else 0))
        dest.writeInt((if (default) 1 else 0))
        dest.writeInt((if (unitBillingEnabled) 1 else 0))
        dest.writeInt((if (primary) 1 else 0))
        dest.writeDouble(ratePerUnit)
        dest.writeString(modifierOne)
        dest.writeString(modifierTwo)
        dest.writeString(modifierThree)
        dest.writeString(modifierFour)
        dest.writeInt(duration)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CptCode> = object : Parcelable.Creator<CptCode> {
            override fun createFromParcel(source: Parcel): CptCode = CptCode(source)
            override fun newArray(size: Int): Array<CptCode?> = arrayOfNulls(size)
        }
    }
}
