/*
 * Keeps one ActionCable subscription to ActivityChannel and turns received events into typed batch
 * objects on eventSubject. start() publishes CONNECTING and fetches an access token, using the
 * stored one if fresh and refreshing it otherwise. It then builds a consumer carrying that token,
 * subscribes and connects. Subscription callbacks drive connectionState, and updateState mirrors
 * each change onto connectionStateSubject, dropping repeats. disconnect() cancels a pending token
 * request and tears down any consumer, publishing DISCONNECTING. It publishes DISCONNECTED itself
 * only when a token request was pending and no consumer existed yet.
 */
package com.calvavex.messaging.network.websocket

import logging.AppLogger
import com.google.gson.Gson
import com.calvavex.messaging.model.Conversation
import com.calvavex.messaging.model.Message
import com.calvavex.messaging.network.token.MessagingTokenResolver
import com.calvavex.messaging.network.token.isFresh
import com.squareup.moshi.Moshi
import com.vinted.actioncable.client.kotlin.ActionCable
import com.vinted.actioncable.client.kotlin.Channel
import com.vinted.actioncable.client.kotlin.Connection
import com.vinted.actioncable.client.kotlin.Consumer
import com.vinted.actioncable.client.kotlin.Subscription
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import auth.ApiEndpointProvider
import auth.TokenStorage
import io.reactivex.subjects.BehaviorSubject
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.Document
import moe.banana.jsonapi2.ResourceIdentifier
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.net.URI
import java.net.URL
import java.util.concurrent.TimeUnit

class MessagingWebSocket(
    private val tokenResolver: MessagingTokenResolver,
    private val apiEndpointProvider: ApiEndpointProvider,
    private val tokenStorage: TokenStorage,
    private val moshi: Moshi,
) {

    /**
     * Null until start() has a token and has called connect(), so disconnect() uses it to tell a
     * live connection from a pending token request.
     */
    private var consumer: Consumer? = null
    private var subscription: Subscription? = null
    private var tokenDisposable: Disposable? = null
    /**
     * Holds the last state passed to updateState; start()'s guard and isConnected/isConnecting
     * read it.
     */
    private var connectionState = ConnectionState.DISCONNECTED
    /**
     * Carries MessageBatchEvent, ContactsEvent or ConversationBatchEvent; being a BehaviorSubject,
     * it replays the latest event to each new subscriber.
     */
    val eventSubject = BehaviorSubject.create<Any>()
    /**
     * Starts at DISCONNECTED to match connectionState's initial value.
     */
    val connectionStateSubject = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED)

    private fun getUri(): URI {
        val connectionUrl = apiEndpointProvider.getWebSocketUrl()
        return URI(connectionUrl)
    }

    fun disconnect() {
        // With no consumer, DISCONNECTING is not published; a pending token request ends as DISCONNECTED.
        val pendingToken = tokenDisposable
        tokenDisposable = null
        pendingToken?.dispose()
        if (consumer == null) {
            if (pendingToken != null) {
                updateState(ConnectionState.DISCONNECTED)
            }
            return
        }

        updateState(ConnectionState.DISCONNECTING)

        consumer?.disconnect()
        subscription = null
        consumer = null
    }

    private fun createOptions(origin: String, accessToken: String): Consumer.Options {
        val options = Connection.Options().apply {
            reconnection = true
            reconnectionMaxAttempts = 3
            webSocketFactory = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .dispatcher(Dispatcher())
                .build()
            headers = mapOf(
                "Origin" to origin
            )
            // The token rides on the socket URL's query, so each start() builds a fresh consumer
            // rather than reusing one.
            query = mapOf(
                "access_token" to accessToken
            )
        }
        return Consumer.Options(options)
    }

    private fun createConsumer(accessToken: String): Consumer {
        // Origin always uses https and only the host of the REST base URL, so any port or path in
        // that URL is dropped.
        val origin = "https://${URL(apiEndpointProvider.getBaseUrl()).host}"
        return ActionCable.createConsumer(getUri(), createOptions(origin, accessToken));
    }

    /**
     * Deferred so storage is read when start() subscribes, not when this Observable is built; each
     * start() checks freshness anew.
     */
    private fun deferredToken(): Observable<String> = Observable.defer {
        val token = tokenStorage.getMessagingTokenInfo()
        if (token != null && token.isFresh()) {
            Observable.just(token.token)
        } else {
            AppLogger.d("Token not valid -> refresh")
            tokenResolver.refreshToken().map { it.token }
        }
    }

    fun isConnected(): Boolean = isConnectedState(connectionState)
    fun isConnecting(): Boolean = isConnecting(connectionState)

    /**
     * Reads a JSON:API document from the raw payload; a body that parses to JSON null makes the !!
     * throw NullPointerException.
     */
    private fun <T : ResourceIdentifier> parseDocument(body: String): ArrayDocument<T> {
        val normalizeType = moshi.adapter(Document::class.java).fromJson(body)
        return normalizeType!!.asArrayDocument()
    }

    /**
     * Does nothing until start() has received a token and created the subscription, or after
     * disconnect() clears it.
     */
    fun perform(action: String, params: Map<String, Any>) {
        subscription?.perform(action, params)
    }

    private fun handleEvent(event: Any?) {
        // Gson re-serializes the library's payload to reach fields by name; toString() on a JSON
        // string keeps its quotes, hence unquote().
        val data = Gson().toJsonTree(event).asJsonObject
        val actionApiValue = data["action"].toString().unquote()
        // A missing status stays null and becomes ActionStatus.UNKNOWN, so conversations in that
        // event count as unread.
        val statusApiValue = data["status"]?.toString()?.unquote()
        val payloadBody = data["payload"].toString()
        AppLogger.d("Event:$actionApiValue:$statusApiValue")
        val status = ActionStatus.fromApiValue(statusApiValue)
        // Each received event yields at most one batch event; TYPING and UNKNOWN actions emit
        // nothing.
        when (Action.fromApiValue(actionApiValue)) {
            Action.MESSAGE -> parseDocument<Message>(payloadBody).map { message ->
                MessageEventData(message, status)
            }.let { messageEventData ->
                eventSubject.onNext(MessageBatchEvent(messageEventData))
            }
            Action.CONTACTS -> eventSubject.onNext(ContactsEvent(parseDocument(payloadBody)))
            Action.CONVERSATION -> parseDocument<Conversation>(payloadBody).map { conversation ->
                ConversationEventData(conversation, status.isRead())
            }.let { conversationEventData ->
                eventSubject.onNext(ConversationBatchEvent(conversationEventData))
            }
            else -> {
            }
        }
    }

    /**
     * Drops repeats, so DISCONNECTED from both onDisconnected and onFailed reaches subscribers
     * only once.
     */
    private fun updateState(state: ConnectionState) {
        if (connectionState == state) {
            return
        }
        AppLogger.d("Connection state changed to ${state.name}")
        connectionState = state
        connectionStateSubject.onNext(state)
    }

    private fun setupSubscription(
        consumer: Consumer,
        channel: Channel
    ): Subscription {
        // Called before connect(), so handlers are in place when the first callbacks arrive.
        val createdSubscription = consumer.subscriptions.create(channel)
        createdSubscription.apply {
            onConnected = { updateState(ConnectionState.CONNECTED) }
            // Rejection, disconnect and failure all end in DISCONNECTED, which lets a later
            // start() try again.
            onRejected = { updateState(ConnectionState.DISCONNECTED) }
            onReceived = { handleEvent(it) }
            onDisconnected = { updateState(ConnectionState.DISCONNECTED) }
            onFailed = { updateState(ConnectionState.DISCONNECTED) }
        }

        return createdSubscription
    }

    fun start() {
        // CONNECTED and CONNECTING return early.
        if (isConnected() || connectionState == ConnectionState.CONNECTING) {
            return
        }

        // Published before the token request, so a second start() during the wait returns early.
        updateState(ConnectionState.CONNECTING)

        val channel = Channel("ActivityChannel")
        tokenDisposable = deferredToken().subscribe({ accessToken ->
            val createdConsumer = createConsumer(accessToken).also {
                subscription = setupSubscription(it, channel)
            }
            // On IllegalStateException the consumer is disconnected and connected once more; a
            // second throw is routed by RxJava to the error handler below.
            try {
                createdConsumer.connect()
            } catch (e: IllegalStateException) {
                createdConsumer.disconnect()
                createdConsumer.connect()
            }
            // Set only after connect; disconnect() before the token arrives disposes the token request.
            consumer = createdConsumer
        }, {
            // A failed token lookup or refresh returns to DISCONNECTED, so start() can be called
            // again.
            updateState(ConnectionState.DISCONNECTED)
        })
    }
}
