/*
 * Reminder delivery channels paired with their API strings; from falls back to NONE for unknown or
 * null.
 */
package com.calvavex.simple.model

enum class ReminderOption(val apiValue: String) {
    EMAIL("email"),
    SMS("sms"),
    SMS_VIDEO("sms_video"),
    VOICE("voice"),
    NONE("none");

    companion object {
        fun from(apiString: String?): ReminderOption = values()
            .firstOrNull { option -> option.apiValue == apiString }
            ?: NONE
    }
}
