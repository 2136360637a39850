/*
 * Formats the creation instant of an own message as an "h:mm a" clock time in Joda's default zone,
 * as MessageFormatter does for other messages.
 */
package messagetime

import com.calvavex.simple.module.messenger.conversation.list.model.OwnMessageViewState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTimeZone

abstract class OwnMessageFormatter {
    companion object {
        fun formatOwnMessageTime(ownMessageViewState: OwnMessageViewState) : String = formatOwnMessageCreatedTime(ownMessageViewState)

        private fun formatOwnMessageCreatedTime(ownMessageViewState: OwnMessageViewState): String {
            val calendar = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
            calendar.timeInMillis = ownMessageViewState.createdAt

            // The formatter's zone is set to the calendar's zone, so the hour is printed in that
            // zone rather than in the JVM default.
            val dateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
            dateFormat.timeZone = DateTimeZone.getDefault().toTimeZone()
            return dateFormat.format(calendar.time)
        }
    }
}
