/*
 * Connects a MessagingWebSocket to local storage and to app-wide events. Socket events are
 * observed on the main thread. Message and conversation batches are written through the DAO holder
 * and announced on EventBus.tertiarySubject, while a contacts event publishes ConnectedEvent.
 * Connection states are relayed into a BehaviorSubject, so late subscribers still see the latest
 * state. The running flag, set by start and cleared by stop, decides whether a restored network
 * triggers a reconnect.
 */
package com.calvavex.simple.module.messenger.base.network

import com.calvavex.messaging.network.token.MessagingTokenResolver
import com.calvavex.messaging.network.websocket.ConnectionState
import com.calvavex.messaging.network.websocket.ContactsEvent
import com.calvavex.messaging.network.websocket.ConversationBatchEvent
import com.calvavex.messaging.network.websocket.MessageBatchEvent
import com.calvavex.messaging.network.websocket.MessagingWebSocket
import com.calvavex.simple.model.realm.asRealmObject
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.network.NetworkStatusProvider
import com.calvavex.simple.network.isConnected
import com.calvavex.simple.util.EventBus
import com.squareup.moshi.Moshi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import auth.ApiEndpointProvider
import auth.TokenStorage

class MessagingWebSocketManager(tokenResolver: MessagingTokenResolver, apiEndpointProvider: ApiEndpointProvider, tokenStorage: TokenStorage, moshi: Moshi, private val dao: MessagingDaoHolder, networkStatusProvider: NetworkStatusProvider) :
    SocketConnection {

    /**
     * Replays the most recent ConnectionState to each new subscriber; its values come from the
     * socket's connectionStateSubject.
     */
    private val eventSubject: BehaviorSubject<ConnectionState> = BehaviorSubject.create()

    override fun getEventSubject(): BehaviorSubject<ConnectionState> = eventSubject
    /**
     * Built from the constructor arguments. In this class, start and stop are the only calls that
     * open or close it.
     */
    private val socket = MessagingWebSocket(tokenResolver, apiEndpointProvider, tokenStorage, moshi)

    /**
     * True between start and stop, so a network recovery restarts the socket only while the caller
     * still wants it running.
     */
    private var running = false

    private lateinit var networkSubscription: Disposable

    init {
        // Event types not matched below fall through the when and are ignored.
        socket.eventSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it) {
                is MessageBatchEvent -> processMessages(it)
                is ContactsEvent -> publishSyncRequest()
                is ConversationBatchEvent -> processConversations(it)
            }
        }

        socket.connectionStateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            eventSubject.onNext(it)
        }

        // Reconnect once the network comes back while the socket should be running
        networkSubscription = networkStatusProvider.statusSubject
            .filter {
                // Updates with a null status or a disconnected status are dropped before reaching
                // the reconnect check.
                val status: NetworkStatusProvider.NetworkStatus? = it.value
                status != null && status.isConnected()
            }
            .subscribe {
                // Skips the restart while stopped, or while a connection exists or is in progress,
                // so repeated connected statuses don't start the socket twice.
                if (isReconnectNeeded) {
                    start()
                }
            }
    }

    private val isReconnectNeeded: Boolean
        get() = running && !isConnected() && !isConnecting()

    override fun send(action: NetworkRequest) {
        // Only ReadAction is sent; any other NetworkRequest produces no socket call.
        if (action is ReadAction) {
            socket.perform("read_at", mapOf("conversation_id" to action.conversationId))
        }
    }

    override fun isConnected(): Boolean = socket.isConnected()

    override fun isConnecting(): Boolean = socket.isConnecting()

    private fun publishSyncRequest() {
        EventBus.tertiarySubject.onNext(ConnectedEvent())
    }

    private fun processConversations(event: ConversationBatchEvent) {
        for (conversation in event.items) {
            val realmConversation = conversation.conversation.asRealmObject()

            dao.conversationDAO.saveConversation(realmConversation)

            // A read conversation has its id removed from the profile's unread list; unread ones
            // are left alone, so this path only ever shrinks the list.
            if (conversation.isRead) {
                val conversationId = realmConversation.conversationId
                dao.profileDAO.updateProfile { profile ->
                    profile.unreadConversationIds.removeAll { it == conversationId }
                }
            }
            EventBus.tertiarySubject.onNext(MessageEvent(conversation.conversation.id))
        }
    }

    private fun processMessages(event: MessageBatchEvent) {
        for (message in event.items) {
            // Removes any stored row with the same local id first, so a message already stored
            // under that local id is replaced rather than duplicated.
            dao.messageDAO.deleteByLocalId(message.message.localId)
            val realmMessage = message.message.asRealmObject()
            // In the block passed to saveMessage, a non-system message becomes the conversation's
            // last message. A message that is neither own nor system adds its conversation to the
            // unread list, and the any check keeps that list free of duplicates. For example, two
            // incoming messages in conversation 7 add 7 only once.
            dao.messageDAO.saveMessage(realmMessage) {
                if (!realmMessage.isSystem) {
                    dao.conversationDAO.updateLastMessage(realmMessage.conversationId, realmMessage.messageId)
                }
                dao.profileDAO.updateProfile { profile ->
                    if (!realmMessage.isOwn && !realmMessage.isSystem && !profile.unreadConversationIds.any { it == realmMessage.conversationId }) {
                        profile.unreadConversationIds.add(realmMessage.conversationId)
                    }
                }
            }
            EventBus.tertiarySubject.onNext(ErrorEvent(message.message.conversationId()))
        }
    }

    /**
     * Running is set before connecting, so a network recovery during the attempt still treats the
     * socket as wanted.
     */
    override fun start() {
        running = true
        socket.start()
    }

    /**
     * Clearing running first keeps the network subscription from reconnecting after this
     * disconnect.
     */
    override fun stop() {
        running = false
        socket.disconnect()
    }

}
