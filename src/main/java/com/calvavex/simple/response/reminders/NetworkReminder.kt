/*
 * Gson model of one reminder resource: an id plus an attributes object whose fields are bound to
 * JSON keys by SerializedName.
 */
package com.calvavex.simple.response.reminders

import com.google.gson.annotations.SerializedName
import java.util.Date

data class NetworkReminder(
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: Attributes
) {
    /**
     * isHidden is typed as String; only reminderType and createdAt are nullable.
     */
    data class Attributes(
        @SerializedName("isHidden") val isHidden: String,
        @SerializedName("reminderType") val reminderType: String?,
        @SerializedName("title") val title: String,
        @SerializedName("createdAt") val createdAt: Date? = null,
        @SerializedName("groupTitle") val groupTitle: String
    )
}
