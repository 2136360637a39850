/*
 * Carries the billing builder's inputs through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Each list is written
 * with its size first, and each Boolean is stored as an Int.
 */
package com.calvavex.simple.module.billing

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.billing.model.CptCode

data class BillingBuilderBundle(
  val cptCodes: List<CptCode>,
  val appointmentCpts: List<Parcelable?>,
  val clientId: Int,
  val isNewAppointment: Boolean,
  val isFinishedAppointment: Boolean,
  val hasInvoices: Boolean,
  val appointmentCoPay: Double
) : Parcelable {

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(cptCodes.size)
    // Each CptCode is written inline with no class header, so the reader must rebuild it through
    // CptCode.CREATOR.
    cptCodes.forEach { it.writeToParcel(out, flags) }
    out.writeInt(appointmentCpts.size)
    // writeParcelable stores each element's class name, so items can be of different types or
    // null.
    appointmentCpts.forEach { out.writeParcelable(it, flags) }
    out.writeInt(clientId)
    // true is written as 1 and false as 0, and the reader treats any nonzero value as true.
    out.writeInt(if (isNewAppointment) 1 else 0)
    out.writeInt(if (isFinishedAppointment) 1 else 0)
    out.writeInt(if (hasInvoices) 1 else 0)
    out.writeDouble(appointmentCoPay)
  }

  companion object {
    @JvmField val CREATOR = object: Parcelable.Creator<BillingBuilderBundle> {
      override fun createFromParcel(parcel: Parcel): BillingBuilderBundle {
        // For two codes the parcel holds 2 and then two CptCode records, which this loop reads
        // back.
        val size = parcel.readInt()
        val cptCodes: MutableList<CptCode> = ArrayList(size)
        for (i in 0 until size) cptCodes.add(CptCode.CREATOR.createFromParcel(parcel))
        val secondSize = parcel.readInt()
        val appointmentCpts: MutableList<Parcelable?> = ArrayList(secondSize)
        for (i in 0 until secondSize) appointmentCpts.add(parcel.readParcelable(BillingBuilderBundle::class.java.classLoader))
        // Arguments are evaluated left to right, so the reads match the write order: clientId, the
        // three flags, then the copay.
        return BillingBuilderBundle(
          cptCodes,
          appointmentCpts,
          parcel.readInt(),
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readDouble()
        )
      }

      override fun newArray(size: Int): Array<BillingBuilderBundle?> {
        return arrayOfNulls(size)
      }
    }
  }
}
