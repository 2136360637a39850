// Stand-in for the ActionCable client (com.vinted actioncable-client-kotlin, not served): the consumer's channel subscriptions.
package com.vinted.actioncable.client.kotlin

import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList

class Subscriptions internal constructor(private val consumer: Consumer) {
    private val subscriptions = CopyOnWriteArrayList<Subscription>()

    /** Subscribes now if the server has welcomed the connection, otherwise on its welcome. */
    fun create(channel: Channel): Subscription {
        val subscription = Subscription(consumer, channel)
        subscriptions.add(subscription)
        consumer.subscribe(subscription)
        return subscription
    }

    fun remove(subscription: Subscription) {
        if (subscriptions.remove(subscription)) consumer.unsubscribe(subscription)
    }

    internal fun forget(subscription: Subscription) {
        subscriptions.remove(subscription)
    }

    internal fun forEach(action: (Subscription) -> Unit) = subscriptions.forEach(action)

    /** Matches the identifier as JSON, so key order and spacing don't matter. */
    internal fun find(identifier: String?): Subscription? {
        if (identifier == null) return null
        subscriptions.firstOrNull { it.identifier == identifier }?.let { return it }
        val parsed = try {
            JsonParser.parseString(identifier)
        } catch (e: RuntimeException) {
            return null
        }
        return subscriptions.firstOrNull { JsonParser.parseString(it.identifier) == parsed }
    }
}
