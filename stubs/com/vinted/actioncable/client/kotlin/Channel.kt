// Stand-in for the ActionCable client (com.vinted actioncable-client-kotlin, not served): a channel name plus params, sent as the subscription identifier.
package com.vinted.actioncable.client.kotlin

import com.google.gson.Gson

class Channel(val channel: String, val params: Map<String, Any?> = emptyMap()) {
    /** The identifier JSON, e.g. {"channel":"ActivityChannel"}. */
    val identifier: String = Gson().toJson(LinkedHashMap<String, Any?>().apply {
        put("channel", channel)
        putAll(params)
    })
}
