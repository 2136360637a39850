/*
 * Carries the screen title and the target file Uri into the camera screen as a Parcelable. The
 * Parcel is written and read in the same fixed order: the title first, then the Uri.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.camera

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class CameraArgs(val title: String, val fileUri: Uri) : Parcelable {

    /**
     * Reads the fields in the order that writeToParcel writes them. If either read returns null,
     * the !! throws instead of building a half-filled object.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        fileUri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(fileUri, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CameraArgs> {
        override fun createFromParcel(parcel: Parcel) = CameraArgs(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CameraArgs>(size)
    }
}
