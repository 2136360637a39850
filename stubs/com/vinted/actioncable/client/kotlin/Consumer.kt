// Stand-in for the ActionCable client (com.vinted actioncable-client-kotlin, not served): speaks the ActionCable JSON protocol over one connection, with reconnection.
package com.vinted.actioncable.client.kotlin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URI
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class Consumer internal constructor(uri: URI, private val options: Options) {

    class Options(var connection: Connection.Options = Connection.Options())

    val subscriptions = Subscriptions(this)

    private val connection = Connection(uri, options.connection)
    private val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "actioncable-reconnect").apply { isDaemon = true }
    }
    @Volatile private var welcomed = false
    @Volatile private var stopped = false
    private var reconnectAttempts = 0
    private var pendingReconnect: ScheduledFuture<*>? = null

    init {
        connection.onMessage = ::handleFrame
        connection.onClose = {
            welcomed = false
            subscriptions.forEach { it.onDisconnected?.invoke() }
            scheduleReconnect()
        }
        connection.onFailure = { error ->
            welcomed = false
            subscriptions.forEach { it.onFailed?.invoke(error) }
            scheduleReconnect()
        }
    }

    /** Throws IllegalStateException while a connection is already open or opening. */
    fun connect() {
        stopped = false
        connection.open()
    }

    fun disconnect() {
        stopped = true
        synchronized(this) { pendingReconnect?.cancel(false) }
        connection.close()
    }

    internal fun subscribe(subscription: Subscription) {
        if (welcomed) send("subscribe", subscription.identifier, null)
    }

    internal fun unsubscribe(subscription: Subscription) {
        if (welcomed) send("unsubscribe", subscription.identifier, null)
    }

    internal fun send(command: String, identifier: String, data: String?): Boolean {
        val frame = JsonObject()
        frame.addProperty("command", command)
        frame.addProperty("identifier", identifier)
        if (data != null) frame.addProperty("data", data)
        return connection.send(frame.toString())
    }

    private fun handleFrame(text: String) {
        val frame = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: RuntimeException) {
            return
        }
        val identifier = frame.get("identifier")?.takeIf { it.isJsonPrimitive }?.asString
        when (frame.get("type")?.takeIf { it.isJsonPrimitive }?.asString) {
            "welcome" -> {
                welcomed = true
                synchronized(this) { reconnectAttempts = 0 }
                subscriptions.forEach { send("subscribe", it.identifier, null) }
            }
            "ping" -> Unit
            "confirm_subscription" -> subscriptions.find(identifier)?.onConnected?.invoke()
            "reject_subscription" -> subscriptions.find(identifier)?.let { subscription ->
                subscriptions.forget(subscription)
                subscription.onRejected?.invoke()
            }
            "disconnect" -> {
                if (frame.get("reconnect")?.asBoolean == false) stopped = true
                connection.close()
            }
            else -> if (identifier != null && frame.has("message")) {
                subscriptions.find(identifier)?.onReceived?.invoke(frame.get("message"))
            }
        }
    }

    @Synchronized
    private fun scheduleReconnect() {
        val settings = options.connection
        if (stopped || !settings.reconnection || reconnectAttempts >= settings.reconnectionMaxAttempts) return
        reconnectAttempts++
        val delay = minOf(settings.reconnectionDelay.toLong() * reconnectAttempts, settings.reconnectionDelayMax.toLong())
        pendingReconnect = scheduler.schedule({
            if (!stopped) {
                try {
                    connection.open()
                } catch (e: IllegalStateException) {
                    // Already open again.
                }
            }
        }, delay, TimeUnit.SECONDS)
    }
}
