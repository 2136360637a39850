/*
 * Carries the CPT codes to pick from and a target row position between screens as a Parcelable.
 */
package com.calvavex.simple.module.billingservicepicker

import android.os.Parcel
import android.os.Parcelable

import com.calvavex.simple.module.billing.model.CptCode

class PickerArgs(val cptCodes: List<CptCode>, val itemPosition: Int): Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, i: Int) {
    // The code count, then each code, then the position are written; createFromParcel must read
    // them in this same order.
    out.writeInt(cptCodes.size)
    cptCodes.forEach { it.writeToParcel(out, i) }
    out.writeInt(itemPosition)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PickerArgs> = object : Parcelable.Creator<PickerArgs> {
      override fun createFromParcel(parcel: Parcel): PickerArgs {
        val cptCodeListSize = parcel.readInt()
        // With a count of 2, two codes are read first and the position Int last.
        return PickerArgs(MutableList(cptCodeListSize) { CptCode.CREATOR.createFromParcel(parcel)}, parcel.readInt())
      }

      override fun newArray(i: Int): Array<PickerArgs?> {
        return arrayOfNulls(i)
      }
    }
  }
}
