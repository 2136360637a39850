/*
 * Writes a parent's type and id to a Parcel and rebuilds it through CREATOR, which calls the
 * Parcel constructor.
 */
package com.calvavex.simple.module.clientstoreddocs

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType

class StoredDocumentParent (
    val parentType: StoredDocumentParentType,
    val parentId: Long
) : Parcelable {
  /**
   * Reads fields in the order writeToParcel writes them; an ordinal outside the enum's range
   * throws.
   */
  constructor(source: Parcel) : this(
      StoredDocumentParentType.values()[source.readInt()],
      source.readLong()
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    // Stored as an ordinal, so reordering the enum constants changes how saved parcels decode.
    writeInt(parentType.ordinal)
    writeLong(parentId)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StoredDocumentParent> = object : Parcelable.Creator<StoredDocumentParent> {
      override fun createFromParcel(source: Parcel): StoredDocumentParent = StoredDocumentParent(source)
      override fun newArray(size: Int): Array<StoredDocumentParent?> = arrayOfNulls(size)
    }
  }
}
