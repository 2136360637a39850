/*
 * Formats removed-message timestamps with DateHelper's shared messaging patterns. It produces a
 * date for any creation timestamp, a date for a removed message's deletion instant, and a time for
 * its creation instant.
 */
package messagetime

import com.calvavex.simple.module.messenger.conversation.list.model.OwnRemovedMessageViewState
import com.calvavex.simple.util.DateHelper
import java.util.Calendar
import org.joda.time.DateTimeZone

abstract class RemovedMessageFormatter {
    companion object {
        fun formatMessageDateFromMillis(messageCreatedAt: Long) : String =formatMessageDate(messageCreatedAt)
        fun formatDeletedDate(ownRemovedMessageViewState: OwnRemovedMessageViewState) : String = formatDeletedDateValue(ownRemovedMessageViewState)
        fun formatRemovedCreatedTime(ownRemovedMessageViewState: OwnRemovedMessageViewState) : String = formatRemovedTime(ownRemovedMessageViewState)

        private fun formatMessageDate(messageCreatedAt: Long): String {
            val calendar = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
            calendar.timeInMillis = messageCreatedAt

            return DateHelper.MESSAGING_DATE_FORMAT.format(calendar.time)
        }

        /**
         * Reads deletedAt rather than createdAt, so the date shows when the message was removed,
         * not when it was sent.
         */
        private fun formatDeletedDateValue(ownRemovedMessageViewState: OwnRemovedMessageViewState): String {
            val calendar = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
            calendar.timeInMillis = ownRemovedMessageViewState.deletedAt
            return DateHelper.MESSAGING_DATE_FORMAT.format(calendar.time)
        }

        /**
         * Only this method applies the time pattern. calendar.time is just an instant, so the zone
         * of the printed value comes from DateHelper's formatter, not from the calendar's zone set
         * here.
         */
        private fun formatRemovedTime(ownRemovedMessageViewState: OwnRemovedMessageViewState): String {
            val calendar = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
            calendar.timeInMillis = ownRemovedMessageViewState.createdAt
            return DateHelper.MESSAGING_TIME_FORMAT.format(calendar.time)
        }
    }
}
