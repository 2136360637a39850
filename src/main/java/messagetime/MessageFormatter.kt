/*
 * Provides two display helpers for conversation lists: initials built from a member's name, and an
 * "h:mm a" clock time for a message's creation instant in Joda's default zone.
 */
package messagetime

import com.calvavex.simple.module.messenger.conversation.list.model.MessageViewState
import messaging.ConversationMember
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTimeZone

abstract class MessageFormatter {
    companion object {
         fun getInitials(clientMessageViewState: ConversationMember) : String = computeInitials(clientMessageViewState)
         fun formatTime(clientMessageViewState: MessageViewState) : String = formatCreatedTime(clientMessageViewState)

        private fun computeInitials(clientMessageViewState: ConversationMember): String {
            val fullName = clientMessageViewState.name.split(" ")
            // Splits on single spaces and takes the first letter of only the first two parts. An
            // empty part adds nothing, so "Mary Ann Smith" gives "MA", and "Ann  Lee" gives "A"
            // because its second part is empty.
            return (0 until fullName.size).fold("") { acc, ind ->
                if (ind < 2 && fullName[ind].isNotEmpty()) {
                    acc + fullName[ind].take(1)
                } else {
                    acc
                }
            }
        }

        private fun formatCreatedTime(clientMessageViewState: MessageViewState): String {
            val calendar = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
            calendar.timeInMillis = clientMessageViewState.createdAt

            val dateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
            dateFormat.timeZone = DateTimeZone.getDefault().toTimeZone()
            return dateFormat.format(calendar.time)
        }
    }
}
