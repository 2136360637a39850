/*
 * Holds a Gson-parsed list of reminders; data may be null.
 */
package com.calvavex.simple.response.reminders

import com.google.gson.annotations.SerializedName

class RemindersResponse(
    @SerializedName("data") val data: List<NetworkReminder>? = null
) {
    companion object {
        /**
         * The id plus the five attribute keys NetworkReminder maps.
         */
        val fieldList = listOf(
            "id",
            "title",
            "isHidden",
            "reminderType",
            "groupTitle",
            "createdAt"
        )
    }
}
