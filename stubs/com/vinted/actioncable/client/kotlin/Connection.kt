// Stand-in for the ActionCable client (com.vinted actioncable-client-kotlin, not served): the WebSocket (OkHttp) under a consumer, and its options.
package com.vinted.actioncable.client.kotlin

import java.net.URI
import java.net.URLEncoder
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class Connection internal constructor(private val uri: URI, private val options: Options) {

    class Options {
        var headers: Map<String, String>? = null
        /** Added to the URL as query parameters. */
        var query: Map<String, String>? = null
        var reconnection: Boolean = false
        var reconnectionMaxAttempts: Int = 30
        /** Seconds before the first retry; each further retry waits one step longer, up to reconnectionDelayMax. */
        var reconnectionDelay: Int = 3
        var reconnectionDelayMax: Int = 30
        var webSocketFactory: OkHttpClient? = null
    }

    private enum class State { CONNECTING, OPEN, CLOSING, CLOSED }

    internal var onOpen: () -> Unit = {}
    internal var onMessage: (String) -> Unit = {}
    internal var onClose: () -> Unit = {}
    internal var onFailure: (Throwable) -> Unit = {}

    @Volatile private var state = State.CLOSED
    private var webSocket: WebSocket? = null

    val isOpen: Boolean get() = state == State.OPEN

    @Synchronized
    fun open() {
        if (state == State.CONNECTING || state == State.OPEN) {
            throw IllegalStateException("Must close existing connection before opening")
        }
        state = State.CONNECTING
        val request = Request.Builder().url(url()).apply {
            options.headers?.forEach { (name, value) -> header(name, value) }
        }.build()
        val client = options.webSocketFactory ?: OkHttpClient()
        webSocket = client.newWebSocket(request, Listener())
    }

    @Synchronized
    fun close() {
        val socket = webSocket ?: return
        state = State.CLOSING
        if (!socket.close(1000, null)) {
            socket.cancel()
        }
    }

    fun send(text: String): Boolean = state == State.OPEN && webSocket?.send(text) == true

    private fun url(): String {
        val query = options.query
        if (query.isNullOrEmpty()) {
            return uri.toString()
        }
        val encoded = query.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        val base = uri.toString()
        return base + (if (uri.rawQuery == null) "?" else "&") + encoded
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            state = State.OPEN
            onOpen()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            onMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (finish(webSocket)) onClose()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (finish(webSocket)) onFailure(t)
        }

        /** Only the current socket's end is reported, once. */
        private fun finish(socket: WebSocket): Boolean = synchronized(this@Connection) {
            if (socket !== this@Connection.webSocket) return false
            this@Connection.webSocket = null
            state = State.CLOSED
            true
        }
    }
}
