/*
 * Builds the texts of one conversation row from its view state: a title from the member names, a
 * time or date for the last message, and initials for the avatar.
 */
package messaging

import android.content.Context
import android.text.format.DateUtils
import com.calvavex.simple.module.messenger.conversations.MessagingConversationsViewState
import messagetime.MessageFormatter

/**
 * The members' names joined with " & ", as the conversation screen titles them.
 */
fun conversationTitle(conversation: MessagingConversationsViewState): String =
    conversation.members.joinToString(" & ") { it.name }

/**
 * The time of the last message when it is from today, otherwise its date.
 */
fun conversationTime(conversation: MessagingConversationsViewState, context: Context): String {
    // DateUtils reads this as milliseconds since the epoch.
    val time = conversation.lastMessageTime
    // Today shows only the clock time; an earlier day shows the date with an abbreviated month and
    // no time.
    val flags = if (DateUtils.isToday(time)) DateUtils.FORMAT_SHOW_TIME
    else DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
    // The output follows the device locale and its 12- or 24-hour setting.
    return DateUtils.formatDateTime(context, time, flags)
}

/**
 * One set of initials per member, for the row's avatar.
 */
fun conversationMemberTitles(conversation: MessagingConversationsViewState): List<String> =
    conversation.members.map { MessageFormatter.getInitials(it) }
