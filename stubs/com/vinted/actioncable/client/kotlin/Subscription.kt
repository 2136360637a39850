// Stand-in for the ActionCable client (com.vinted actioncable-client-kotlin, not served): one channel subscription, its callbacks and perform().
package com.vinted.actioncable.client.kotlin

import com.google.gson.Gson

class Subscription internal constructor(private val consumer: Consumer, val channel: Channel) {
    val identifier: String get() = channel.identifier

    var onConnected: (() -> Unit)? = null
    var onRejected: (() -> Unit)? = null
    /** Gets the "message" member of each frame for this subscription (a Gson JsonElement). */
    var onReceived: ((Any?) -> Unit)? = null
    var onDisconnected: (() -> Unit)? = null
    var onFailed: ((Throwable) -> Unit)? = null

    /** Calls the channel's action on the server; false when the connection is not open. */
    fun perform(action: String, params: Map<String, Any?> = emptyMap()): Boolean {
        val data = LinkedHashMap<String, Any?>(params)
        data["action"] = action
        return consumer.send("message", identifier, Gson().toJson(data))
    }
}
