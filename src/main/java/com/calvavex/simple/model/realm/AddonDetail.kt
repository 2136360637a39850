/*
 * Describes an addon by its flag, description, code and rate, which Gson can read from JSON and
 * which can be passed by Parcel or Java serialization; the JSON key for the flag is the literal
 * "addon?".
 */
package com.calvavex.simple.model.realm

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvavex.simple.util.HolderJsonUtils
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Suppress("unused")
@Parcelize
class AddonDetail(

    @Expose
    @SerializedName("addon?")
    var addon: Boolean = false,

    @Expose
    @SerializedName("description")
    var addonDescription: String? = null,

    @Expose
    var code: String? = null,

    @Expose
    var rate: Double = 0.0
) : HolderJsonUtils, Serializable, Parcelable
