/*
 * Serves conversation messages to the paging library from the local Realm store. The initial load
 * queries every message of the conversation and converts each one to a view state. It then sets
 * delivered and read status lines on the user's own messages and caches the whole list in memory,
 * and later range loads only slice that cache. Any change to the query results invalidates the
 * source, so the paging library builds a new one, which repeats the full query. Read times are
 * shown as a clock time today, as yesterday, as a weekday within the same week, or otherwise as a
 * date.
 */
package com.calvavex.simple.module.messenger.conversation.pagination

import com.calvavex.simple.R
import com.calvavex.simple.model.realm.MessagingConversation
import com.calvavex.simple.model.realm.MessagingMessage
import com.calvavex.simple.model.realm.MessagingProfile
import com.calvavex.simple.model.realm.asViewState
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.module.messenger.conversation.list.model.IMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.OwnMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.isRead
import com.calvavex.simple.util.DateHelper
import com.calvavex.simple.util.stringprovider.StringResources
import androidx.paging.PositionalDataSource
import app.date.isSameWeek
import app.date.isToday
import app.date.isYesterday
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.joda.time.DateTimeZone
import timber.log.Timber
import java.util.Calendar
import kotlin.math.min

/**
 * Conversation data source; loads messages from the local database.
 */
class ConversationDataSource(
    private val conversationId: String,
    private val stringProvider: StringResources,
    private val daoProvider: MessagingDaoHolder
) : PositionalDataSource<SectionHeaderAdapter.HeaderTitleProvider>() {

    /**
     * The full converted list is filled once in loadInitial, and loadRange reads from it, so
     * loadInitial has to run first.
     */
    private val items = mutableListOf<SectionHeaderAdapter.HeaderTitleProvider>()

    /**
     * Kept as a field so the change listener can remove listeners from the same results object.
     */
    private var results: RealmResults<MessagingMessage>? = null

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<SectionHeaderAdapter.HeaderTitleProvider>) {
        this.results = daoProvider.messageDAO.findMessagesByConversation(conversationId)
        // The listener removes all listeners before calling invalidate(), so it fires at most once per
        // query.
        results?.addChangeListener(RealmChangeListener<RealmResults<MessagingMessage>> { _ ->
            results?.removeAllChangeListeners()
            invalidate()
        })
        // If the query returned null, toViewStates yields an empty list.
        items.addAll(results.toViewStates())
        val totalCount = countItems()
        // Clamped to the list size. With start 0, load size 30 and 12 items, toIndex is 12.
        val toIndex = min(params.requestedStartPosition + params.requestedLoadSize, totalCount)
        Timber.i("Convo: [INITIAL] totalCount=$totalCount; fromIndex=0; toIndex=$toIndex")
        // The first page always starts at position 0, whatever requestedStartPosition is, and it
        // is passed without a total count.
        callback.onResult(getRange(0, toIndex), 0)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<SectionHeaderAdapter.HeaderTitleProvider>) {
        val totalCount = countItems()
        val fromIndex = params.startPosition
        // Clamped the same way as the initial load. With 40 items, start 30 and size 30, this
        // returns items 30 to 39.
        val toIndex = min(items.size, params.startPosition + params.loadSize)
        Timber.i("Convo: [RANGE] totalCount=$totalCount; fromIndex=$fromIndex; toIndex=$toIndex")
        callback.onResult(getRange(fromIndex, toIndex))
    }

    private fun countItems(): Int {
        return items.size
    }

    /**
     * The sublist is a view backed by items, so both indices must lie within its size.
     */
    private fun getRange(fromIndex: Int, toIndex: Int): MutableList<SectionHeaderAdapter.HeaderTitleProvider> =
        items.subList(fromIndex, toIndex)

    /**
     * Looks up the conversation and the user's own profile once, maps each message with them, and
     * then adds the status lines.
     */
    private fun List<MessagingMessage>?.toViewStates(): List<IMessageViewState> {
        val conversation = daoProvider.conversationDAO.findConversation(conversationId)
        val profile = daoProvider.profileDAO.getProfile()
        val map = this?.map { it.asViewState(stringProvider, conversation, profile) } ?: emptyList()
        return markReadStatus(map, conversation, profile)
    }

    /**
     * The checks run in order, so a time from yesterday shows as yesterday even when it also falls
     * in the same week. Sunday is the remaining else case.
     */
    private fun formatDate(readAt: Long): String {
        val cal = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone())
        cal.timeInMillis = readAt
        return when {
            cal.isToday -> DateHelper.MESSAGING_TIME_FORMAT.format(cal.time)
            cal.isYesterday -> stringProvider.formatStrings(R.string.yesterday)
            cal.isSameWeek -> when (cal.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> stringProvider.formatStrings(R.string.monday)
                Calendar.TUESDAY -> stringProvider.formatStrings(R.string.tuesday)
                Calendar.WEDNESDAY -> stringProvider.formatStrings(R.string.wednesday)
                Calendar.THURSDAY -> stringProvider.formatStrings(R.string.thursday)
                Calendar.FRIDAY -> stringProvider.formatStrings(R.string.friday)
                Calendar.SATURDAY -> stringProvider.formatStrings(R.string.saturday)
                else -> stringProvider.formatStrings(R.string.sunday)
            }
            else -> DateHelper.MESSAGING_DATE_FORMAT.format(cal.time)
        }
    }

    /**
     * Mutates the view states in place and returns the same list. First, the earliest own
     * delivered message in list order gets the delivered text, and a read label set later on the
     * same message replaces it. Participants are the conversation users other than the current
     * profile. With two or more participants, the first own message whose first reader entry is
     * read gets statusOne, and the first whose second entry is read gets statusTwo. With exactly
     * one participant, the first read own message gets that participant's read time.
     */
    private fun markReadStatus(
        messages: List<IMessageViewState>,
        conversation: MessagingConversation?,
        profile: MessagingProfile?
    ): List<IMessageViewState> {
        (messages.firstOrNull { it is OwnMessageViewState && it.isDelivered } as? OwnMessageViewState)?.apply {
            statusOne = stringProvider.formatStrings(R.string.message_delivered)
        }
        val participants = conversation?.users?.filter { it.userId != profile?.profileId } ?: emptyList()
        if (participants.isNotEmpty()) {
            // Group case, for example three users including the profile. Each status slot is
            // filled once, by the earliest qualifying message.
            if (participants.size > 1) {
                var firstMessage = false
                var secondMessage = false
                for (item in messages) {
                    if (item is OwnMessageViewState) {
                        if (!firstMessage) {
                            item.counterpartReadAt[0].takeIf { partRead -> partRead.isRead }?.let { firstRead ->
                                val participant = participants.first { it.userId == firstRead.userId }
                                item.statusOne = stringProvider.formatStrings(R.string.message_read_couple, participant.name ?: "", formatDate(firstRead.readAt))
                                firstMessage = true
                            }
                        }
                        if (!secondMessage) {
                            if (item.counterpartReadAt.size > 1) {
                                item.counterpartReadAt[1].takeIf { partRead -> partRead.isRead }?.let { firstRead ->
                                    val participant = participants.first { it.userId == firstRead.userId }
                                    item.statusTwo = stringProvider.formatStrings(R.string.message_read_couple, participant.name ?: "", formatDate(firstRead.readAt))
                                    secondMessage = true
                                }
                            }
                        }
                    }
                    // Stops scanning once both slots are filled. Otherwise the loop runs to the
                    // end of the list.
                    if (firstMessage && secondMessage)
                        break
                }
            } else {
                // One-to-one case. Only this participant's entry in counterpartReadAt supplies the
                // read time.
                val participant = participants[0]
                messages.filterIsInstance<OwnMessageViewState>().firstOrNull { it.isRead() }?.let { ownMsg ->
                    ownMsg.counterpartReadAt
                        .first { it.userId == participant.userId }
                        .apply {
                            ownMsg.statusOne = stringProvider.formatStrings(R.string.message_read, formatDate(readAt))
                        }
                }
            }
        }
        return messages
    }
}
