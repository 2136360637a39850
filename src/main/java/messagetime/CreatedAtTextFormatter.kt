/*
 * Rewrites a notification message so that its "on %created_at%" phrase becomes the creation clock
 * time, formatted in Joda's default zone and the default locale.
 */
package messagetime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTimeZone

abstract class CreatedAtTextFormatter {
    companion object {
        /**
         * We need to replace `%created_at%` with created time human readable value.
         */
        fun replaceCreatedAt(notificationMessage: String, messageCreatedAt: Long) : String =
            replaceCreatedAtWithTime(notificationMessage, messageCreatedAt)

        private fun replaceCreatedAtWithTime(notificationMessage: String, messageCreatedAt: Long): String {
            val calendar = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
            calendar.timeInMillis = messageCreatedAt

            val dateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
            dateFormat.timeZone = DateTimeZone.getDefault().toTimeZone()
            val createdAt = dateFormat.format(calendar.time)
            // Only the whole phrase "on %created_at%" is replaced, so a bare placeholder stays. In
            // an English locale, "Sent on %created_at%" becomes "Sent at 3:05 PM".
            return notificationMessage.replace("on %created_at%", "at $createdAt")

        }
    }
}
