/*
 * Runs a chat screen's logic: on creation it runs a use case that opens a conversation by id or
 * finds or creates one for a contact or client, and either hands the resulting id to
 * setConversationId or routes the failure to handleError. Both paths end in loadConversation,
 * which builds the paged message repository, sets the title, starts the websocket and subscribes
 * to event-bus updates. The fields conversationId, users, items, isRefreshing and errorShown are
 * shared by these steps and by the public callbacks the view invokes. Sending in a conversation
 * that has no id first creates it on the server. Each sent message is stored locally at once and
 * then replaced by the server's copy.
 */
package com.calvavex.simple.module.messenger.conversation

import com.calvavex.messaging.model.Conversation
import com.calvavex.messaging.model.Message
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.realm.MessagingConversation
import com.calvavex.simple.model.realm.MessagingMessage
import com.calvavex.simple.model.realm.MessagingProfile
import com.calvavex.simple.model.realm.MessagingUser
import com.calvavex.simple.model.realm.asRealmObject
import com.calvavex.simple.model.realm.toShortUser
import com.calvavex.simple.module.clientform.util.clientDisplayName
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.messenger.base.network.ErrorEvent
import com.calvavex.simple.module.messenger.base.network.MessageEvent
import com.calvavex.simple.module.messenger.base.network.ReadAction
import com.calvavex.simple.module.messenger.conversation.list.MessageCell
import com.calvavex.simple.module.messenger.conversation.list.OwnMessageCell
import com.calvavex.simple.module.messenger.conversation.list.OwnRemovedMessageCell
import com.calvavex.simple.module.messenger.conversation.pagination.ConversationRepository
import com.calvavex.simple.module.messenger.conversation.usecase.CreateByContactIdUseCase
import com.calvavex.simple.module.messenger.conversation.usecase.OpenByConversationIdUseCase
import com.calvavex.simple.module.messenger.conversation.usecase.UseCase
import com.calvavex.simple.module.messenger.conversation.usecase.exceptions.ConversationInactiveException
import com.calvavex.simple.module.messenger.conversation.usecase.exceptions.ConversationNotCreated
import com.calvavex.simple.util.EventBus
import com.calvavex.simple.util.SchedulerProvider
import com.calvavex.simple.util.TokenGenerator
import com.calvavex.simple.util.analytic.AnalyticManager
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import events.MessagingEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import java.net.UnknownHostException
import org.kodein.di.factory
import org.kodein.di.DIAware
import org.kodein.di.instance
import timber.log.Timber

/**
 * createId is read according to createType: as a conversation id for CONVERSATION_ID, otherwise as
 * a contact or client identifier.
 */
class ConversationPresenter(
    kodein: DIAware,
    private val createId: String,
    private val createType: CreateConversationType
) : SimplePresenter<ConversationPresenter.ConversationScreen>(kodein) {

    /**
     * Builds a repository for one conversation id; it is only called from loadConversation, and
     * only once an id is known.
     */
    private val repoFactory: (String) -> ConversationRepository by kodein.factory()
    private val schedulerProvider: SchedulerProvider by kodein.instance()
    private val analyticsManager: AnalyticManager by kodein.instance()

    /**
     * Stays null until a conversation id exists, and every use goes through ?., so paging calls do
     * nothing before then.
     */
    private var repository: ConversationRepository? = null

    /**
     * Null or empty means the conversation does not exist on the server yet, so the next send
     * creates it first.
     */
    private var conversationId: String? = null
    private var conversation: MessagingConversation? = null

    /**
     * The latest list emitted by forceConversationsUpdate; its size is the offset passed to the
     * repository's load and refresh calls.
     */
    private var items: PagedList<SectionHeaderAdapter.HeaderTitleProvider>? = null

    /**
     * An empty string counts as not cached (see hasCachedTitle), so an empty title is computed
     * again on each read.
     */
    private var cachedTitle: String? = null

    /**
     * Once set, loadMessages stops refreshing and only shows the stored banner or the unavailable
     * state; nothing in this class clears it.
     */
    private var errorShown = false

    /**
     * Passed to showMessages as shouldScroll on the next list emission, then cleared, so only one
     * emission per trigger asks for a scroll.
     */
    private var isRefreshing = false

    /**
     * Participants, taken from the stored conversation or, when the use case reports
     * ConversationNotCreated, from that exception; the current profile is filtered out wherever
     * they are used.
     */
    private var users: List<MessagingUser> = emptyList()

    /**
     * Banner text kept so loadMessages can show it again; it is only reused when both errorTitle
     * and errorMessage are non-empty.
     */
    private var errorTitle: String = ""
    private var errorMessage: String = ""

    /**
     * Read from the DAO on each access rather than kept in a field.
     */
    private val profile: MessagingProfile?
        get() {
            return messagingDAOProvider.profileDAO.currentProfile()
        }

    /**
     * The loading HUD appears when the use case is subscribed and is dismissed on both paths,
     * since handleError also calls dismissHud.
     */
    override fun onViewCreated() {
        analyticsManager.track(MessagingEvent.ConversationOpened)
        createUseCase(createId, createType).execute()
            .doOnSubscribe {
                screen.showHudDialog(stringProvider.formatStrings(R.string.loading), false)
            }
            .compose(screen.bindUntilDestroy())
            .subscribe(
                {
                    screen.dismissHud()
                    setConversationId(it)
                },
                ::handleError
            )
    }

    /**
     * Every socket event, whatever its content, leads to loadMessages through onNetworkChanged.
     * The socket is only started when it is neither connected nor connecting, so a connection
     * already in progress is left alone.
     */
    private fun setupWebSocket() {
        messagingWebSocket.eventSubject
            .observeOn(AndroidSchedulers.mainThread())
            .compose(screen.bindUntilDestroy())
            .subscribe(
                { onNetworkChanged() },
                { e ->
                    screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                    Timber.e(e)
                }
            )

        if (!messagingWebSocket.isConnected && !messagingWebSocket.isConnecting) {
            messagingWebSocket.start()
        }
    }

    /**
     * A MessageEvent for this conversation invalidates the data source so a fresh PagedList is
     * emitted, and marks isRefreshing so that emission asks the view to scroll.
     */
    private fun subscribeOnConversationUpdate() {
        EventBus.tertiarySubject
            .observeOn(AndroidSchedulers.mainThread())
            .compose(screen.bindToLifecycle())
            .subscribe(
                { event ->
                    when (event) {
                        is MessageEvent -> {
                            if (event.payload == conversationId) {
                                cancelDataSource()
                                isRefreshing = true
                            }
                        }
                    }
                },
                { e ->
                    screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                    Timber.e(e)
                }
            )
    }

    /**
     * An ErrorEvent whose reason equals this conversation's id triggers a read receipt; events for
     * other conversations are ignored.
     */
    private fun subscribeOnMessagesUpdate() {
        EventBus.tertiarySubject
            .observeOn(AndroidSchedulers.mainThread())
            .compose(screen.bindToLifecycle())
            .subscribe(
                { event ->
                    when (event) {
                        is ErrorEvent -> {
                            if (event.reason == conversationId) {
                                markRead()
                            }
                        }
                    }
                },
                { e ->
                    screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                    Timber.e(e)
                }
            )
    }

    // Invalidates the current data source so the message list is reloaded
    private fun cancelDataSource() {
        // Invalidation makes the RxPagedListBuilder in forceConversationsUpdate create a new data
        // source and emit a new list.
        items?.dataSource?.invalidate()
    }

    /**
     * Sends every participant except the current profile; when no profile is stored the comparison
     * is against null. The returned conversation is saved locally before onCreated runs, so
     * setConversationId can then load it from the DAO.
     */
    private fun createConversation(onCreated: (String) -> Unit) {
        val userIds = users.filter { it.userId != profile?.profileId }
        val conv = Conversation.new(
            userIds.map {
                it.toShortUser()
            }
        )

        messagingApiManager.createConversation(conv)
            .compose(screen.bindUntilDestroy())
            .subscribe(
                {
                    messagingDAOProvider.conversationDAO.save(it.asRealmObject())
                    onCreated.invoke(it.id)
                },
                { e ->
                    screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                    Timber.e(e)
                }
            )
    }

    /**
     * An empty string is ignored, but whitespace is sent. For a new conversation the input is
     * cleared only after the server has created it; on failure createConversation shows an error
     * and the text stays in the input.
     */
    fun sendMessage(message: String) {
        if (message.isEmpty()) {
            return
        }

        if (isNewConversation()) {
            createConversation {
                setConversationId(it)
                screen.clearMessageInput()
                sendNewMessage(message, it)
            }
        } else {
            // isNewConversation returned false, so the id is non-null here; the elvis return only
            // satisfies the type.
            sendNewMessage(message, conversationId ?: return)
        }
    }

    /**
     * Requires both device connectivity and a connected socket. With errorShown set, a stored
     * banner is shown again, or the unavailable state if no banner text exists. Otherwise the list
     * is refreshed only when withProgress is true, while a read receipt is sent either way.
     */
    fun loadMessages(withProgress: Boolean = true) {
        if (networkStatusProvider.isConnected() && messagingWebSocket.isConnected) {
            if (errorShown) {
                if (errorTitle.isNotEmpty() && errorMessage.isNotEmpty())
                    screen.showMessagingError(errorTitle, errorMessage)
                else {
                    screen.hideProgress()
                    screen.showUnavailable()
                }
            } else {
                screen.hideProgress()
                if (withProgress) {
                    refreshMessages()
                }

                markRead()
            }

        } else {
            screen.showNoConnection()
        }
    }

    /**
     * Repeats the steps loadConversation takes after setup: mark opened, mark read without a
     * refresh, and rebuild the paged list.
     */
    fun reloadAll() {
        notifyConversationOpened()
        loadMessages(withProgress = false)
        forceConversationsUpdate()
    }

    /**
     * Uses the current item count as the offset, so with 30 items loaded the next load starts at
     * 30; with no list yet it starts at 0.
     */
    private fun loadMoreMessages() {
        repository?.loadMessages(items?.size ?: 0)
    }

    private fun refreshMessages() {
        repository?.refresh(items?.size ?: 0)
    }

    /**
     * Computed once and cached when non-empty. With no participants and a contact or client type
     * the client's display name is used; otherwise the other participants' names are joined, so
     * users [me, Ann, Bo] give "Ann & Bo".
     */
    private val title: String
        get() {
            if (hasCachedTitle()) {
                return cachedTitle!!
            }

            var title = ""
            if (users.isEmpty() && createType != CreateConversationType.CONVERSATION_ID) {
                // createId is resolved as a hashed id to the client's id before the client is
                // loaded; if no client is found the title is empty.
                val client = dao.clientDao.findById(dao.clientDao.findIdByHashedId(createId))
                title = client?.let { it.clientDisplayName() } ?: ""
            } else {
                val filteredUsers = users.filter { it.userId != profile?.profileId }
                filteredUsers.forEachIndexed { index, item ->
                    title += item.name
                    if (index < filteredUsers.size - 1) {
                        title += " & "
                    }
                }
            }
            cachedTitle = title

            return title
        }

    /**
     * Builds a fresh paged list over the repository's data source with pages of 30 and no
     * placeholders. The boundary callback asks the repository for more whenever the end is reached
     * or the list is empty, and an initial load is requested on subscribe. Does nothing until a
     * repository exists.
     */
    private fun forceConversationsUpdate() {
        repository?.let { repo ->
            RxPagedListBuilder(
                repo.createDataSourceFactory(),
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(30)
                    .setPageSize(30)
                    .build()
            )
                // Pages load on the main thread: the data source registers a Realm change listener,
                // which Realm delivers only to a thread with a Looper.
                .setFetchScheduler(schedulerProvider.createMainScheduler())
                .setBoundaryCallback(object : PagedList.BoundaryCallback<SectionHeaderAdapter.HeaderTitleProvider>() {
                    // Reaching the last item requests the next page from the repository, using the
                    // current size as offset.
                    override fun onItemAtEndLoaded(itemAtEnd: SectionHeaderAdapter.HeaderTitleProvider) {
                        super.onItemAtEndLoaded(itemAtEnd)
                        loadMoreMessages()
                    }

                    // An empty list also triggers a load, covering the case where nothing is
                    // stored locally yet.
                    override fun onZeroItemsLoaded() {
                        loadMoreMessages()
                    }
                })
                .buildObservable()
                .compose(screen.bindToLifecycle())
                .doOnSubscribe {
                    loadMoreMessages()
                }
                .subscribe(
                    {
                        items = it
                        screen.showMessages(it, isRefreshing)
                        isRefreshing = false
                    },
                    { e ->
                        screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                        Timber.e(e)
                    }
                )
        }
    }

    /**
     * Ignores the first argument, opens the context menu with the message text, and returns true.
     */
    fun messageListener(): MessageCell.Listener {
        return MessageCell.Listener {
            _, message ->
            screen.showMessageContextMenu(message)
            true
        }
    }

    /**
     * A failed message opens the menu for failed messages; otherwise the actions menu opens, with
     * failedWhileConfiguring passed as canEdit.
     */
    fun ownMessageListener(): OwnMessageCell.Listener {
        return OwnMessageCell.Listener {
            messageId, message, failed, failedWhileConfiguring ->
            if (failed) {
                screen.showOwnMessageMenu(messageId, message)
            } else {
                screen.showOwnMessageActions(messageId, message, failedWhileConfiguring)
            }
            true
        }
    }

    fun ownRemovedMessageListener(): OwnRemovedMessageCell.Listener {
        return OwnRemovedMessageCell.Listener {
            messageId, message ->
            screen.showRemovedMessageMenu(messageId, message)
            true
        }
    }

    fun onCopyMessage(content: String) {
        screen.setMessageText(content)
    }

    /**
     * Deletes only the local copy, then asks the repository for more from the current offset.
     */
    fun onRemoveMessageLocal(id: String) {
        messagingDAOProvider.messageDAO.delete(id)
        loadMoreMessages()
    }

    fun onNetworkChanged() {
        loadMessages()
    }

    fun onReconnect() {
        loadMessages()
    }

    /**
     * The server's returned message is saved in place of the local one rather than deleted, so the
     * list keeps a record of the removed message.
     */
    fun removeOwnMessage(messageId: String) {
        messagingApiManager.removeMessage(messageId)
            .compose(screen.bindUntilDestroy())
            .subscribe(
                {
                    analyticsManager.track(MessagingEvent.MessageRemoved)
                    messagingDAOProvider.messageDAO.saveMessage(it.asRealmObject())
                },
                { e ->
                    screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                    Timber.e(e)
                }
            )
    }

    /**
     * Pending repository requests are cancelled before the base class tears down.
     */
    override fun onDestroy() {
        repository?.cancelRequests()
        super.onDestroy()
    }

    fun showRemoveMessageConfirmation(messageId: String) {
        screen.showRemoveMessageConfirm(messageId)
    }

    /**
     * Deletes the failed local copy and sends the text as a new message with a new local id.
     */
    fun resendMessage(id: String, content: String) {
        messagingDAOProvider.messageDAO.delete(id)
        sendMessage(content)
    }

    /**
     * Resolves the conversation from local storage only. For contact and client types the id stays
     * null when no stored conversation exists, and the first send then creates it.
     */
    fun setConversationIdentifier(id: String, type: CreateConversationType) {
        when (type) {
            CreateConversationType.CONVERSATION_ID -> {
                this.conversationId = id
                this.conversation =
                    messagingDAOProvider.conversationDAO.getByConversationId(id)
            }
            CreateConversationType.CONTACT_ID,
            CreateConversationType.CLIENT_ID -> {
                this.conversation =
                    messagingDAOProvider.conversationDAO.findForContact(id)
                this.conversationId = conversation?.conversationId
            }
        }

        // Runs the full setup even when no conversation was found, so the screen still gets a
        // title and its subscriptions.
        loadConversation()
    }

    fun notifyConversationOpened() {
        conversationId?.let {
            screen.setConversationOpened(it)
        }
    }

    /**
     * With an id, a repository is created; without one the screen title is set directly, since
     * there is no list to page. Everything after updateTitle depends on conversationId or
     * repository and does nothing while they are null.
     */
    private fun loadConversation() {
        users = conversation?.users ?: emptyList()
        conversationId?.let {
            repository = repoFactory(it)
        } ?: screen.setTitle(title)

        updateTitle()

        setupWebSocket()
        notifyConversationOpened()
        markRead()
        forceConversationsUpdate()
        subscribeOnMessagesUpdate()
        subscribeOnConversationUpdate()
    }

    /**
     * Reloads the conversation from the DAO so users and title match the id just received.
     */
    private fun setConversationId(id: String) {
        this.conversationId = id
        this.conversation = messagingDAOProvider.conversationDAO.getByConversationId(id)

        loadConversation()
    }

    /**
     * The read receipt is skipped while the socket is disconnected; loadMessages sends it once
     * both the device and the socket are connected.
     */
    private fun markRead() {
        conversationId?.let {
            if (messagingWebSocket.isConnected) {
                messagingWebSocket.send(ReadAction(it))
            }
        }
    }

    private fun isNewConversation(): Boolean {
        return conversationId == null || conversationId?.isEmpty() == true
    }

    private fun hasCachedTitle(): Boolean {
        return cachedTitle != null && cachedTitle?.isEmpty() == false
    }

    /**
     * A 64-character local id ties the optimistic copy to later updates. The copy is marked failed
     * at once if the socket is down when the request starts, and the conversation's updatedAt and
     * lastMessage are updated in the same transaction.
     */
    private fun sendNewMessage(message: String, conversationId: String) {
        val localID: String = TokenGenerator().randomString(64)
        val messagePayload: Message = Message.new_(message, localID)
        messagingApiManager.sendMessage(conversationId, messagePayload)
            .doOnSubscribe {
                // Store a local copy right away so the message shows up before the server answers
                val toSave: MessagingMessage = messagePayload.asRealmObject()
                toSave.messageId = localID
                toSave.isOwn = true
                toSave.createdAt = System.currentTimeMillis()
                toSave.conversationId = conversationId
                toSave.userId = profile?.profileId
                toSave.localId = localID
                toSave.isFailed = !messagingWebSocket.isConnected
                messagingDAOProvider.messageDAO.executeTransaction {
                    val msg = it.copyToRealmOrUpdate(toSave)

                    messagingDAOProvider.conversationDAO.findInRealm(it, conversationId)?.apply {
                        updatedAt = msg.createdAt
                        lastMessage = msg
                    }
                }
            }
            .compose(screen.bindUntilDestroy())
            .subscribe(
                { createdMessage ->
                    analyticsManager.track(MessagingEvent.MessageSent)
                    // The optimistic copy (message id = local id) is removed in the same
                    // transaction, before the server's copy is stored, so the list never keeps the
                    // placeholder next to the real message, and a copy the socket stored stays.
                    messagingDAOProvider.messageDAO.executeTransaction {
                        it.where(MessagingMessage::class.java).equalTo("messageId", localID).findFirst()?.deleteFromRealm()
                        it.copyToRealmOrUpdate(createdMessage.asRealmObject())
                    }
                    // The next list emission then asks the view to scroll to show the delivered
                    // message.
                    isRefreshing = true
                },
                { e ->
                    isRefreshing = true
                    // The optimistic copy stays in the list, found by its local id and marked
                    // failed.
                    messagingDAOProvider.messageDAO.updateByLocalId(localID) {
                        it.isFailed = true
                    }
                    Timber.e(e)
                }
            )
    }

    /**
     * A CompositeException first falls back to locally stored data, then checks its causes by
     * exact class, so subclasses do not match. An inactive conversation shows the banner, plus a
     * recipient error if nothing is listed. ConversationNotCreated keeps the users for a later
     * create, an unknown host is only logged, and anything else marks the screen unavailable.
     */
    private fun handleError(e: Throwable) {
        screen.dismissHud()

        if (e is CompositeException) {
            setConversationIdentifier(createId, createType)
            val exceptions = e.exceptions
            val exception = exceptions.firstOrNull {
                it.javaClass == ConversationInactiveException::class.java
            }
            val exception2 = exceptions.firstOrNull {
                it.javaClass == ConversationNotCreated::class.java
            }
            if (exception != null) {
                exception as ConversationInactiveException

                // Only the first two names are used: ["Ann", "Bo", "Cy"] gives "Ann & Bo"; an
                // empty list falls back to the literal "This client".
                showErrorBanner(exception.errorTitle, exception.errorMessage)

                val title: String =
                    if (exception.userNames.size > 1) {
                        stringProvider.formatStrings(
                            R.string.messaging_users_not_setup,
                            "${exception.userNames[0]} & ${exception.userNames[1]}"
                        )
                    } else {
                        stringProvider.formatStrings(
                            R.string.messaging_user_not_setup,
                            exception.userNames.firstOrNull() ?: "This client"
                        )
                    }

                if (items.isNullOrEmpty()) {
                    screen.showRecipientError(
                        title,
                        stringProvider.formatStrings(R.string.messaging_follow_the_directions)
                    )
                }
            } else if (exception2 != null) {
                exception2 as ConversationNotCreated
                // These users are the ones createConversation sends when the first message goes
                // out.
                users = exception2.users
            } else {
                val exception3 = e.exceptions.firstOrNull {
                    it.javaClass == UnknownHostException::class.java
                }

                if (exception3 != null) {
                    Timber.e(e)
                } else {
                    errorShown = true
                    screen.showUnavailable()
                    screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
                    Timber.e(e)
                }
            }
        } else {
            errorShown = true
            screen.showUnavailable()
            screen.showError(stringProvider.formatStrings(R.string.something_went_wrong))
            Timber.e(e)
        }

        updateTitle()
    }

    /**
     * Stores the text and sets errorShown, so later loadMessages calls show this banner again
     * instead of refreshing.
     */
    private fun showErrorBanner(
        title: String,
        message: String
    ) {
        errorShown = true
        errorTitle = title
        errorMessage = message
        screen.showMessagingError(
            errorTitle,
            errorMessage
        )
    }

    private fun updateTitle() {
        screen.setHeaderTitle(
            title
        )
    }

    /**
     * CONVERSATION_ID opens an existing conversation; both CONTACT_ID and CLIENT_ID go through the
     * contact-based use case.
     */
    private fun createUseCase(
        createId: String,
        type: CreateConversationType
    ): UseCase {
        return when (type) {
            CreateConversationType.CONVERSATION_ID -> {
                OpenByConversationIdUseCase(
                    kodein,
                    createId
                )
            }
            CreateConversationType.CONTACT_ID,
            CreateConversationType.CLIENT_ID -> {
                CreateByContactIdUseCase(
                    kodein,
                    createId
                )
            }
        }
    }

    /**
     * The view contract this presenter drives through screen.
     */
    interface ConversationScreen : SimplePresenter.PresenterScreen {

        fun showMessagingError(
            title: String,
            message: String
        )

        /**
         * shouldScroll receives isRefreshing, which is true after a send, a failed send or a
         * conversation update for this id.
         */
        fun showMessages(
            items: PagedList<SectionHeaderAdapter.HeaderTitleProvider>,
            shouldScroll: Boolean
        )

        fun showOwnMessageMenu(
            messageId: String,
            message: String
        )

        fun showRemovedMessageMenu(
            messageId: String,
            message: String
        )

        fun showMessageContextMenu(text: String)

        fun showRemoveMessageConfirm(messageId: String)

        fun setMessageText(text: String)

        fun clearMessageInput()

        fun setTitle(title: String)

        fun setHeaderTitle(title: String)

        fun setConversationOpened(id: String)

        fun showRecipientError(
            titile: String,
            message: String
        )

        /**
         * canEdit receives failedWhileConfiguring from ownMessageListener.
         */
        fun showOwnMessageActions(
            messageId: String,
            message: String,
            canEdit: Boolean
        )

        fun showNoConnection()

        fun showUnavailable()

        fun hideProgress()
    }
}
