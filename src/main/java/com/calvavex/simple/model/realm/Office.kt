/*
 * Realm-stored office, keyed by the external id Gson reads from the JSON "id" field, with helpers
 * that map its color code to a color resource and flag video locations.
 */
package com.calvavex.simple.model.realm

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.calvavex.simple.R
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@Keep
open class Office: RealmObject(), ExternalObject {

    @SerializedName("id")
    @PrimaryKey
    override var externalId: Int = 0
    var displayName: String? = null
    var billingOnly: Boolean = false
    var color: String? = "0"
    override var createdAt: Date? = null
    override var updatedAt: Date? = null
    var locationType: String? = null

    companion object {
        /**
         * Shared placeholder with id 0 for when no office applies.
         */
        val NONE = Office().apply {
            externalId = 0
            displayName = "Unassigned"
        }
    }

    @ColorRes
    fun colorRes(): Int {
        // Parses color as an integer: "3" gives address_3, while null, non-numeric text or
        // anything outside 1..8, including the default "0", gives address_unassigned.
        return when (color?.toIntOrNull()) {
            1 -> R.color.address_1
            2 -> R.color.address_2
            3 -> R.color.address_3
            4 -> R.color.address_4
            5 -> R.color.address_5
            6 -> R.color.address_6
            7 -> R.color.address_7
            8 -> R.color.address_8
            else -> R.color.address_unassigned
        }
    }

    fun isVideo(): Boolean = locationType == "video"
}
