package model

/**
 * One person offered a video reminder. emailReminder and smsReminder hold the user's current
 * choice and change while the list is shown.
 */
data class SendReminderItem(
    val id: Int,
    val isContact: Boolean,
    val firstName: String,
    val lastName: String,
    val hasEmail: Boolean,
    val hasEmailConsent: Boolean,
    val isTextEnabled: Boolean,
    val hasPhone: Boolean,
    val hasPhoneConsent: Boolean,
    var emailReminder: Boolean,
    var smsReminder: Boolean
)
