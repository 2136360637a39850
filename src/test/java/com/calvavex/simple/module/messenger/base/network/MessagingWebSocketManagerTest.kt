/*
 * Checks that messaging events travel both ways over the live socket and land in the local
 * messaging database. After sign-in and sync, the test plants a stored messaging token that is
 * about to expire, starts the `SocketConnection` and waits for it to connect. The server then
 * sends a message, which must be stored, become the conversation's last message and mark it
 * unread. Finally a read action goes out, the server's reply clears the unread mark, and the
 * socket is stopped.
 */
package com.calvavex.simple.module.messenger.base.network

import auth.TokenStorage
import com.calvavex.messaging.network.token.TokenInfo
import com.calvavex.messaging.network.websocket.ConnectionState
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagingWebSocketManagerTest {
    @get:Rule val app = TestApp()

    @Test
    fun liveEventsOverTheSocketReachTheMessagingDatabase() {
        app.signIn()
        app.sync() // messaging profile and conversations, as after sign-in
        val dao = app.instance<MessagingDaoHolder>()
        // The test starts with no unread conversations, so the later unread mark can only come
        // from the socket event.
        assertTrue(dao.profileDAO.getProfile()!!.unreadConversationIds.isEmpty())

        // A stored messaging token close to its end is replaced before the socket opens.
        app.instance<TokenStorage>().setMessagingTokenInfo(TokenInfo("ending", System.currentTimeMillis() + 30_000L))

        // Started as the conversation screen starts it.
        val socket = app.instance<SocketConnection>()
        socket.start()
        // Connection state is read from the socket's event subject, which holds the latest state
        // as its value.
        app.waitUntil { socket.eventSubject.value == ConnectionState.CONNECTED }
        // A connected socket with a different token shows that the near-expired one was refreshed
        // first.
        assertNotEquals("ending", app.instance<TokenStorage>().getMessagingTokenInfo()?.token)

        // The client writes: the "message created" event is stored, becomes the last message and
        // marks the conversation unread.
        val backend = app.backend
        // Sent as the client's messaging user, so on the device the message is not the user's own.
        val sent = backend.sendMessage("1", backend.messagingUserId("Client", 1), "Running ten minutes late")
        val id = sent.get("id").asString
        // Waiting on the last message id shows the event was applied to the conversation, not only
        // stored.
        app.waitUntil { dao.conversationDAO.findConversation("1")?.lastMessage?.messageId == id }
        val message = dao.messageDAO.findMessagesByConversation("1")!!.first { it.messageId == id }
        assertEquals("Running ten minutes late", message.content)
        assertFalse(message.isOwn)
        // Exactly the one conversation is unread; a duplicate or extra id fails this equality.
        assertEquals(listOf("1"), dao.profileDAO.getProfile()!!.unreadConversationIds.toList())

        // A read receipt goes up the socket; the server's "conversation read" event clears the unread mark.
        socket.send(ReadAction("1"))
        // The unread mark clears only when the server's read event arrives back over the socket.
        app.waitUntil { dao.profileDAO.getProfile()!!.unreadConversationIds.isEmpty() }

        socket.stop()
        // Stopping is asynchronous too, so the state is polled until it reads disconnected.
        app.waitUntil { socket.eventSubject.value == ConnectionState.DISCONNECTED }
    }
}
