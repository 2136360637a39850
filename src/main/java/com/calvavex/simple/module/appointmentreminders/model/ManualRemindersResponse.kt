/*
 * Parcelable payload holding optional lists of client and contact entries, where each entry
 * carries an integer id and optional reminder strings.
 */
package com.calvavex.simple.module.appointmentreminders.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class ManualRemindersResponse(
        val clients: List<ContactItem>? = null,
        val contacts: List<ContactItem>? = null
) : Parcelable {
    @Keep
    @Parcelize
    data class ContactItem(
            val id: Int = 0,
            val reminders: List<String>? = null
    ) : Parcelable
}
