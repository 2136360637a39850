/*
 * Drives the messages list screen by keeping a cached list of non-disabled conversations and the
 * current search text, and rendering one of four outcomes: the empty state, the full list,
 * filtered search results or a no-results message. reloadConversations reads the list from the DAO
 * and then calls updateConversationList, which renders it. Events from EventBus that arrive after
 * onViewCreated are throttled, and any ErrorEvent or MessageEvent triggers a reload. refreshView
 * reloads the list and then picks the away-message or error view from the settings and the
 * profile. Every view call casts screen to MessagesView, so a view must be attached before any of
 * these methods run.
 */
package com.calvavex.simple.module.messenger

import app.settings.AppSettings2
import logging.AppLogger
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.realm.MessagingConversation
import com.calvavex.simple.model.realm.MessagingProfile
import com.calvavex.simple.model.realm.asViewState
import com.calvavex.simple.module.clientform.util.hasFrontDeskRole
import com.calvavex.simple.module.messenger.base.network.ErrorEvent
import com.calvavex.simple.module.messenger.base.network.MessageEvent
import com.calvavex.simple.module.messenger.conversations.MessagingConversationsViewState
import com.calvavex.simple.util.EventBus
import java.util.concurrent.TimeUnit
import org.kodein.di.instance
import io.reactivex.android.schedulers.AndroidSchedulers
import org.kodein.di.DIAware

class MessagesPresenter(kodein: DIAware) : SimplePresenter<MessagesPresenter.MessagesView>(kodein) {

    interface MessagesView : SimplePresenter.PresenterScreen {

        fun showEmptyState()
        fun openConversationScreen(conversationId: String)
        fun showAwayMessageSetup()
        fun showAwayMessageScreen()
        fun showNewConversationForm()
        fun showNoSearchResults()
        fun showErrorMessage(message: String)
        fun showConversations(items: List<MessagingConversationsViewState>)
    }

    private val preferenceRepository: AppSettings2 by kodein.instance()
    /**
     * Cached Realm conversations in DAO order, newest updatedAt first, with disabled ones removed.
     * Entries can become invalid after their objects are deleted in the database, which is what
     * removeInvalidConversations checks for.
     */
    @JvmField
    var conversations = emptyList<MessagingConversation>()
    /**
     * An empty string means no search is active, and the whole cached list is shown.
     */
    private var searchQuery = ""

    override fun onViewCreated() {
        subscribeToConversations()
    }

    fun showNewConversationScreen() {
        (screen as MessagesView).showNewConversationForm()
    }

    fun openConversation(conversationId: String) {
        (screen as MessagesView).openConversationScreen(conversationId)
    }

    /**
     * Re-renders from the cached list without reading the database again, unless some cached
     * entries have become invalid.
     */
    fun setSearchQuery(newText: String) {
        searchQuery = newText
        updateConversationList()
    }

    fun getMessagingProfile(): MessagingProfile? {
        return messagingDAOProvider.profileDAO.getProfile()
    }

    /**
     * If even one cached object is invalid, the whole list is queried again with the same disabled
     * filter as reloadConversations, rather than only the invalid entry being dropped.
     */
    private fun removeInvalidConversations() {
        val hasInvalidConversation = conversations.any { !it.isValid }
        if (hasInvalidConversation) {
            conversations = messagingDAOProvider.conversationDAO.getConversations()
                .filter { !it.disabled }
        }
    }

    /**
     * The full list keeps the DAO order and is mapped without an explicit title. Search results
     * get a title from titleFor and are sorted by it.
     */
    fun updateConversationList() {
        val profile = getMessagingProfile()
        if (searchQuery.isEmpty()) {
            // No search is going on, show all conversations
            if (conversations.isEmpty()) {
                (screen as MessagesView).showEmptyState()
            } else {
                removeInvalidConversations()
                (screen as MessagesView).showConversations(
                    conversations.map { it.asViewState(profile) }
                )
            }
        } else {
            // filter conversations based on search query
            removeInvalidConversations()
            // A conversation matches when any user other than the current profile has a name
            // containing the query, ignoring case. For example, the query "ann" matches a
            // conversation with the users [me, "Joanna"]. A user with a null name never matches.
            // With a null profile, only users whose userId is null are excluded.
            val filteredConversations = conversations
                .filter { conversation ->
                    conversation.users
                        .filterNot { user ->
                            user.userId == profile?.profileId
                        }.takeIf {
                            it.isNotEmpty()
                        }?.any {
                            it.name?.contains(searchQuery, true) == true
                        } ?: false
                }
            if (filteredConversations.isEmpty()) {
                (screen as MessagesView).showNoSearchResults()
            } else {
                (screen as MessagesView).showConversations(
                    filteredConversations.map {
                        // Many conversations share the same scope title, such as the team title.
                        // Because sortedBy is stable, conversations with the same title stay in
                        // newest-first order.
                        it.asViewState(
                            profile,
                            titleFor(
                                it,
                                profile,
                                stringProvider
                            )
                        )
                    }.sortedBy { it.headerTitle }
                )
            }
        }
    }

    /**
     * A missing profile counts as disabled.
     */
    private fun isAwayMessageEnabled(): Boolean =
        messagingDAOProvider.profileDAO.getProfile()?.isAwayMessageEnabled ?: false

    private fun isMessagingEnabled() = preferenceRepository.setting.userSettings.messagingWithClientsEnabled

    /**
     * Reloads first, so the list matches the database before the header view is chosen. When
     * messaging is off, the error text depends on whether the user has the front desk role.
     */
    fun refreshView() {
        reloadConversations()
        if (isMessagingEnabled()) {
            if (isAwayMessageEnabled()) {
                (screen as MessagesView).showAwayMessageScreen()
            } else {
                (screen as MessagesView).showAwayMessageSetup()
            }
        } else {
            val message = if (user.hasFrontDeskRole) {
                stringProvider.formatStrings(R.string.messaging_not_enabled_description)
            } else {
                stringProvider.formatStrings(R.string.messaging_not_enabled_description_ask)
            }
            (screen as MessagesView).showErrorMessage(message)
        }
    }

    /**
     * throttleLast emits only the last event in each one-second window, so a burst of events
     * causes one reload. The subscription ends when the screen is destroyed. An error is logged
     * and, under RxJava rules, ends the subscription, so no later events cause a reload. Event
     * types other than ErrorEvent and MessageEvent are ignored.
     */
    private fun subscribeToConversations() {
        EventBus.tertiarySubject
            // handle at most the latest event per second
            .throttleLast(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose((screen as MessagesView).bindUntilDestroy())
            .subscribe({
                when (it) {
                    is ErrorEvent,
                    is MessageEvent -> reloadConversations()
                    else -> {}
                }
            }, { e ->
                AppLogger.logError(e)
            })
    }

    private fun reloadConversations() {
        conversations = messagingDAOProvider.conversationDAO.getConversations()
            .filter { !it.disabled }
        updateConversationList()
    }

}
