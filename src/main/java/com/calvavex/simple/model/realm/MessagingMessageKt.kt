/*
 * Converts a network Message into a stored MessagingMessage, and turns a stored message into one
 * of four conversation-list view states. asRealmObject copies the fields across, turning null
 * flags into false and absent timestamps into 0, and builds one read-membership entry per
 * resource. asViewState looks up the sender among the conversation's users and formats the
 * creation time with messagingTimeFormat. It then picks the view state by checking the system, own
 * and deleted flags in that order.
 */
package com.calvavex.simple.model.realm

import com.calvavex.messaging.model.Message
import com.calvavex.simple.R
import com.calvavex.simple.module.messenger.conversation.list.model.IMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.MessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.OwnMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.OwnRemovedMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.ReadAtData
import com.calvavex.simple.module.messenger.conversation.list.model.ReadMembershipsData
import com.calvavex.simple.module.messenger.conversation.list.model.SystemMessageViewState
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.extentions.toRealmList
import com.calvavex.simple.util.stringprovider.StringResources
import app.date.isSameWeek
import app.date.isSameYear
import app.date.isToday
import app.date.isYesterday
import java.util.Calendar
import messaging.ConversationMember
import org.joda.time.DateTimeZone
import app.jsonapi.parseIsoTimestamp

fun Message.asRealmObject(): MessagingMessage {
    return MessagingMessage().also { message ->
        message.messageId = id
        message.content = content
        message.createdAt = createdAt()
        message.readMemberships = readMemberships()
            .map { resource ->
                ReadMembershipsEntry().also { entry ->
                    entry.internalId = id + resource.id
                    entry.externalId = resource.id
                    entry.organizationId = resource.organizationId
                    entry.userId = resource.userId ?: ""
                    entry.conversationId = resource.conversationId
                    // An absent timestamp is stored as 0 instead of null.
                    entry.readAt = resource.readAt?.parseIsoTimestamp() ?: 0L
                    entry.createdAt = resource.createdAt?.parseIsoTimestamp() ?: 0L
                    entry.updatedAt = resource.updatedAt?.parseIsoTimestamp() ?: 0L
                    entry.disabled = resource.disabled ?: false
                }
            }
            .toRealmList()
        message.deletedAt = deletedAt()
        message.isSystem = isSystem ?: false
        message.isOwn = isOwn ?: false
        message.conversationId = conversationId()
        message.localId = localId
        message.userId = userId()
    }
}

fun MessagingMessage.asViewState(
    stringProvider: StringResources,
    conversation: MessagingConversation?,
    profile: MessagingProfile?,
): IMessageViewState {
    val messageId = messageId ?: ""
    val content = content ?: ""
    // This is null when there is no conversation or no user with this userId; the sender then has
    // a null id and an empty name.
    val user = conversation?.users
        ?.find { it.userId == userId }

    val sender = ConversationMember(
        user?.userId,
        user?.name ?: "",
    )
    val time = messagingTimeFormat(createdAt, stringProvider)
    val failed = isFailed
    // This is false only while messageId still equals localId, for example both "abc". A missing
    // localId, or a server id that replaced the local one, counts as finished.
    val deliveryFinished = localId == null || localId != messageId
    val userReadAtMap = conversation?.counterpartReadAt?.freeze() ?: emptyList()
    val createdAt = createdAt

    // This holds the message creation time, not a read time; each counterpart's read time is
    // compared against it below.
    val readAt = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
        .apply { timeInMillis = createdAt }

    val readAtEntries = userReadAtMap
        .map { rawEntry ->
            val calendar =
                Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
                    .apply { timeInMillis = rawEntry.readAt }
            // A counterpart has read the message when their read time is at or after creation. For
            // creation at 1000, a readAt of 1000 gives true and 999 gives false.
            val read = readAt.timeInMillis <= calendar.timeInMillis
            ReadAtData(read, rawEntry.userId, rawEntry.readAt)
        }

    val readMemberships = readMemberships.freeze() ?: emptyList()
    val readMembershipsEntry = readMemberships
        .map { rawEntry ->
            ReadMembershipsData(rawEntry.userId, rawEntry.readAt)
        }
    // A deletedAt of 0, the default for no deletion, means the message is not removed.
    val isMessageRemoved = deletedAt > 0
    // This excludes the current profile. If profile is null the filter compares against null, so
    // it only drops users whose userId is null.
    val members = conversation?.users
        ?.filter { it.userId != profile?.profileId }
        ?: emptyList()
    val memberIds = members.map { ConversationMember(it.userId, it.name ?: "") }
    // This is true when two or more members remain besides the current profile.
    val multipleMembers = memberIds.size > 1

    // Order matters: a system message wins even if it is also own or deleted. A deleted message
    // that is not own falls through to MessageViewState.
    return when {
        isSystem -> {
            SystemMessageViewState(
                messageId,
                content,
                sender,
                createdAt,
                time
            )
        }
        isOwn && !isMessageRemoved -> {
            OwnMessageViewState(
                messageId,
                content,
                sender,
                createdAt,
                time,
                localId,
                failed,
                deliveryFinished,
                readAtEntries
            )
        }
        isOwn && isMessageRemoved -> {
            OwnRemovedMessageViewState(
                messageId,
                content,
                sender,
                createdAt,
                time,
                memberIds,
                readMembershipsEntry,
                deletedAt
            )
        }
        else -> {
            MessageViewState(
                messageId,
                content,
                sender,
                createdAt,
                time,
                multipleMembers,
                memberIds
            )
        }
    }
}

/**
 * Labels a timestamp in the default time zone as today, yesterday or a weekday name within the
 * current week. Otherwise it uses one of two DateFormats patterns, depending on whether the year
 * matches the current one.
 */
private fun messagingTimeFormat(
    time: Long,
    stringProvider: StringResources,
): String {
    val calendar = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
        .apply { timeInMillis = time }

    val result = when {
        calendar.isToday -> {
            stringProvider.formatStrings(R.string.today)
        }
        calendar.isYesterday -> {
            stringProvider.formatStrings(R.string.yesterday)
        }
        calendar.isSameWeek -> {
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> stringProvider.formatStrings(R.string.monday)
                Calendar.TUESDAY -> stringProvider.formatStrings(R.string.tuesday)
                Calendar.WEDNESDAY -> stringProvider.formatStrings(R.string.wednesday)
                Calendar.THURSDAY -> stringProvider.formatStrings(R.string.thursday)
                Calendar.FRIDAY -> stringProvider.formatStrings(R.string.friday)
                Calendar.SATURDAY -> stringProvider.formatStrings(R.string.saturday)
                Calendar.SUNDAY -> stringProvider.formatStrings(R.string.sunday)
                else -> stringProvider.formatStrings(R.string.sunday)
            }
        }
        calendar.isSameYear -> {
            DateFormats.shortWeekdayDateFormat.format(calendar.time)
        }
        else -> {
            DateFormats.weekdayDateFormat.format(calendar.time)
        }
    }

    return result
}
