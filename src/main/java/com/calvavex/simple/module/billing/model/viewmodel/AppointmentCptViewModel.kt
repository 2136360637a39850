/*
 * Holds one service-code line of an appointment so it can be shown and edited in a list. build
 * copies a CptCode into a new instance, the mutable fields then take the user's edits, and
 * calculatedRate works out the charge from them. The class is both a DemographicCell and a
 * Parcelable, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.calvavex.simple.module.billing.model.viewmodel

import android.os.Parcel
import android.os.Parcelable

import com.calvavex.simple.module.billing.model.CptCode

import com.calvavex.simple.module.common.list.cells.CellTypes.DemographicCell

import java.util.Locale

/**
 * userCanEditBilling is set only here and is carried through the parcel, but equals and hashCode
 * leave it out.
 */
class AppointmentCptViewModel(val userCanEditBilling: Boolean) : DemographicCell, Parcelable {

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up, and build sits beside it as the factory that starts from a
     * CptCode.
     */
    companion object CREATOR : Parcelable.Creator<AppointmentCptViewModel> {
        fun build(cptCode: CptCode, userCanEditBilling: Boolean, modifiersEnabled: Boolean = false) = AppointmentCptViewModel(userCanEditBilling).apply {
            code = cptCode.code
            codeDescription = cptCode.description
            ratePerUnit = cptCode.ratePerUnit
            unitBillingEnabled = cptCode.unitBillingEnabled
            this.modifiersEnabled = modifiersEnabled
            // There are always four slots, one per CptCode modifier in order; a slot is null where
            // that modifier is absent and is upper-cased with the default locale otherwise.
            modifiers = mutableListOf(
                cptCode.modifierOne?.toUpperCase(Locale.getDefault()),
                cptCode.modifierTwo?.toUpperCase(Locale.getDefault()),
                cptCode.modifierThree?.toUpperCase(Locale.getDefault()),
                cptCode.modifierFour?.toUpperCase(Locale.getDefault())
            )
        }

        override fun createFromParcel(parcel: Parcel): AppointmentCptViewModel = AppointmentCptViewModel(parcel)

        override fun newArray(size: Int): Array<AppointmentCptViewModel?> = arrayOfNulls(size)
    }

    /**
     * Written to the parcel but not compared by equals or hashed, so two items that differ only
     * here are equal.
     */
    var hashedId: String? = null
    var code: String = ""
    var ratePerUnit: Double = 0.0
    /**
     * An optional override of the charge; null means the charge is ratePerUnit times
     * numberOfUnits.
     */
    var rate: Double? = null
    var codeDescription: String? = null
    var numberOfUnits = 1

    override val headerTitle: String? = "Service Code"

    var unitBillingEnabled = false
    var modifiersEnabled = false
    var modifiers: MutableList<String?> = mutableListOf()

    /**
     * With ratePerUnit 25.0 and 3 units the result is 75.0; setting rate to 60.0 makes it 60.0
     * whatever the unit count.
     */
    fun calculatedRate(): Double {
        return when {
            rate != null -> rate ?: 0.0
            else -> ratePerUnit * numberOfUnits
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as AppointmentCptViewModel

        if (headerTitle != other.headerTitle) return false
        if (code != other.code) return false
        if (ratePerUnit != other.ratePerUnit) return false
        if (rate != other.rate) return false
        if (codeDescription != other.codeDescription) return false
        if (numberOfUnits != other.numberOfUnits) return false
        if (unitBillingEnabled != other.unitBillingEnabled) return false
        if (modifiersEnabled != other.modifiersEnabled) return false
        if (modifiers != other.modifiers) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in the same fields that equals compares, so equal objects get equal hash codes.
        var result = headerTitle.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + ratePerUnit.hashCode()
        result = 31 * result + (rate?.hashCode() ?: 0)
        result = 31 * result + (codeDescription?.hashCode() ?: 0)
        result = 31 * result + numberOfUnits
        result = 31 * result + unitBillingEnabled.hashCode()
        result = 31 * result + modifiersEnabled.hashCode()
        result = 31 * result + modifiers.hashCode()
        return result
    }

    /**
     * The write order must match the Parcel constructor's read order. userCanEditBilling goes
     * first because the constructor must read it before it can call the primary constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (userCanEditBilling) 1 else 0)
        parcel.writeString(hashedId)
        parcel.writeString(code)
        parcel.writeDouble(ratePerUnit)
        // writeValue tags the boxed value, so a null rate survives the round trip, which
        // writeDouble could not express.
        parcel.writeValue(rate)
        parcel.writeString(codeDescription)
        parcel.writeInt(numberOfUnits)
        parcel.writeByte(if (unitBillingEnabled) 1 else 0)
        parcel.writeByte(if (modifiersEnabled) 1 else 0)
        parcel.writeStringList(modifiers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Property initializers run before this body, so modifiers already holds an empty list that
     * readStringList fills in place.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {
        hashedId = parcel.readString()
        code = parcel.readString()!!
        ratePerUnit = parcel.readDouble()
        rate = parcel.readValue(Double::class.java.classLoader) as? Double
        codeDescription = parcel.readString()
        numberOfUnits = parcel.readInt()
        unitBillingEnabled = parcel.readByte() != 0.toByte()
        modifiersEnabled = parcel.readByte() != 0.toByte()
        parcel.readStringList(modifiers)
    }
}
