/*
 * Drives the conversation screen against the fake backend and its socket. `open` builds the screen
 * from `ConversationArgs`, `contents` reads the shown message texts newest first, `send` waits for
 * the input to be enabled and then sends, and `longPress` raises the action sheet on one message.
 * Server-side effects are checked through `messages`, which queries the backend store by content.
 * Reads of server data are synchronized on the store because the fake server changes it from its
 * own threads. The tests cover showing and marking read, starting a conversation from a contact,
 * copy, remove, resend and drop, opening from the client screen, and the delivered and read
 * status.
 */
package com.calvavex.simple.module.messenger.conversation

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity.Companion.EXTRA_DATA
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.clientdetails.ClientBundle
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.rowTexts
import com.calvavex.simple.testing.withText
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.tapSheetRow
import com.calvavex.simple.util.DateHelper
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {
    @get:Rule val app = TestApp()

    private fun open(id: String, type: CreateConversationType): ConversationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra(EXTRA_DATA, ConversationArgs(id, type))
        // The intent carries the args under `EXTRA_DATA`, which is how the screen learns what to
        // open.
        return Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
    }

    private val ConversationActivity.list get() = findViewById<RecyclerView>(R.id.messagesList)

    /** Message texts as shown, newest first (adapter order of the reversed list). */
    private fun ConversationActivity.contents() = list.rowTexts().indices.map { i ->
        val row = list.getChildAt(i)
        (row.findViewById<TextView>(R.id.contentView) ?: row.findViewById(R.id.messageContent)).text.toString()
    }

    private fun ConversationActivity.send(text: String) {
        val input = findViewById<View>(R.id.inputView)
        // The input is enabled once the socket is connected.
        app.waitUntil { input.findViewById<EditText>(R.id.editText).isEnabled }
        input.findViewById<EditText>(R.id.editText).setText(text)
        input.findViewById<View>(R.id.sendButton).performClick()
    }

    private fun ConversationActivity.longPress(text: String) {
        // Only rows laid out on screen are searched; `first` throws if the text is not among them.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.withText(text) != null }
        row.performLongClick()
    }

    /**
     * Looks up stored server messages whose content equals the given text exactly.
     */
    private fun messages(content: String) = app.backend.store().where("msg_messages", "content", content)

    @Test
    fun messagesAreShownAndTheConversationIsMarkedRead() {
        app.signIn()
        app.sync()
        // A message from user "2", the counterpart, arrives before the screen opens, so three
        // messages are shown rather than the two seeded ones.
        val sent = app.backend.sendMessage("1", "2", "Running ten minutes late")
        val activity = open("1", CreateConversationType.CONVERSATION_ID)
        app.waitUntil { activity.contents().size == 3 }
        assertEquals(listOf("Running ten minutes late", "Yes, 2 pm works. See you then.", "Hi, could we move tomorrow's session to the afternoon?"), activity.contents())
        activity.window.decorView.layOut()
        // The input sits below the list once the window is laid out, not over it.
        assertTrue(activity.findViewById<View>(R.id.inputView).top >= activity.list.bottom)
        // Own messages stand at the end, the counterpart's at the start; send sits beside the field.
        val (own, theirs) = listOf("Yes, 2 pm works. See you then.", "Running ten minutes late").map { activity.list.withText(it)!! }
        assertTrue(own.left > theirs.left && own.right > theirs.right)
        val (field, send) = listOf(R.id.editText, R.id.sendButton).map { activity.findViewById<View>(R.id.inputView).findViewById<View>(it) }
        assertTrue(send.left >= field.right && send.top < field.bottom)
        assertEquals("Avery Lee", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        val conversation = app.backend.store().get("msg_conversations", "1")
        // Waits until the user's read time on the conversation is not before the new message's
        // creation time, which shows the screen marked it read.
        app.waitUntil { synchronized(app.backend.store()) { !Store.dateOf(conversation.getAsJsonObject("read_at"), "1").before(Store.dateOf(sent, "created_at")) } }

        // A sent message stays: the socket's copy and the server's answer are both queued, then
        // handled while the server is held, so no later copy can put the message back.
        activity.send("On my way")
        // Polls the server store until the sent message arrives; the half-second sleep after it
        // gives the socket echo and the send response time to be queued.
        while (messages("On my way").isEmpty()) Thread.sleep(20)
        Thread.sleep(500)
        val id = messages("On my way").single().get("id").asString
        val dao = app.instance<MessagingDaoHolder>()
        synchronized(app.backend.store()) {
            ShadowLooper.idleMainLooper()
            // Exactly one local copy, under the server's id; a second copy or a leftover local id
            // makes the list longer or different.
            assertEquals(listOf(id), dao.messageDAO.findMessagesByConversation("1")!!.filter { it.content == "On my way" }.map { it.messageId })
            assertEquals(id, dao.conversationDAO.findConversation("1")?.lastMessage?.messageId)
        }
        // Outside the lock, the list catches up and shows the sent message as the newest.
        app.waitUntil { activity.contents().first() == "On my way" }
    }

    @Test
    fun theFirstMessageToAContactCreatesTheConversation() {
        app.signIn()
        app.sync()
        // Opened by contact id, before any conversation with that contact exists.
        val activity = open("d94f2a61", CreateConversationType.CONTACT_ID)
        app.waitUntil { activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title == "Jordan Kim" }
        activity.send("Hello Jordan")
        app.waitUntil { messages("Hello Jordan").isNotEmpty() }
        val jordan = app.backend.messagingUserId("Client", 2)
        // The sent message carries the id of the conversation the server created for it.
        val conversation = app.backend.store().get("msg_conversations", messages("Hello Jordan").single().get("conversation_id"))
        // The new conversation joins the signed-in user and the contact's messaging user, and
        // nobody else.
        assertEquals(setOf("1", jordan), conversation.getAsJsonArray("user_ids").map { it.asString }.toSet())
        app.waitUntil { activity.contents() == listOf("Hello Jordan") }
    }

    @Test
    fun copyRemoveResendAndDropAFailedMessage() {
        app.signIn()
        app.sync()
        val activity = open("1", CreateConversationType.CONVERSATION_ID)
        // Only the two seeded messages are present.
        app.waitUntil { activity.contents().size == 2 }

        activity.longPress("Hi, could we move tomorrow's session to the afternoon?")
        tapSheetRow("Copy")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Hi, could we move tomorrow's session to the afternoon?", clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.longPress("Yes, 2 pm works. See you then.")
        tapSheetRow("Remove")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The server keeps the message and marks it deleted, so exactly one stored copy now has
        // `deleted_at`.
        app.waitUntil { messages("Yes, 2 pm works. See you then.").single().has("deleted_at") }
        // The removed message was the newest of the two, so the top row now shows the removed
        // label.
        app.waitUntil { activity.contents()[0] == activity.getString(R.string.removed_message_label) }

        // The server closes the conversation: the next message fails and is offered for resending.
        app.backend.store().update("msg_conversations", "1", Store.obj("inactive", true))
        activity.send("Are you still there?")
        // An inactive conversation makes the send fail, and the failure label appears on the row.
        app.waitUntil { activity.list.withText(activity.getString(R.string.message_failed_to_send)) != null }
        // Reopened before resending, so the second attempt succeeds.
        app.backend.store().update("msg_conversations", "1", Store.obj("inactive", false))
        activity.longPress("Are you still there?")
        tapSheetRow("Resend")
        // Exactly one stored copy shows that the failed attempt left nothing on the server and the
        // resend made one.
        app.waitUntil { messages("Are you still there?").size == 1 }
        app.waitUntil { activity.contents().first() == "Are you still there?" && activity.list.withText(activity.getString(R.string.message_failed_to_send)) == null }

        app.backend.store().update("msg_conversations", "1", Store.obj("inactive", true))
        activity.send("Never mind")
        app.waitUntil { activity.list.withText(activity.getString(R.string.message_failed_to_send)) != null }
        activity.longPress("Never mind")
        tapSheetRow("Remove")
        // A message that never reached the server is dropped from the list locally.
        app.waitUntil { "Never mind" !in activity.contents() }
        // Nothing was ever stored on the server for it.
        assertTrue(messages("Never mind").isEmpty())
    }

    @Test
    fun theClientScreenOpensTheClientsConversation() {
        app.signIn()
        app.sync()
        // Opens the client screen for client 1 without the second flag set.
        val clientIntent = Intent(RuntimeEnvironment.getApplication(), ClientActivity::class.java).putExtra(EXTRA_DATA, ClientBundle(1, false))
        val client = Robolectric.buildActivity(ClientActivity::class.java, clientIntent).setup().get()
        val message = client.findViewById<View>(R.id.messageGroup)
        app.waitUntil { message.visibility == View.VISIBLE }
        message.performClick()
        app.waitUntil { shadowOf(client).peekNextStartedActivity() != null }
        val next = shadowOf(client).nextStartedActivity
        val args = next.getParcelableExtra<ConversationArgs>(EXTRA_DATA)!!
        // The client screen hands over the client's id with the `CLIENT_ID` type instead of a
        // conversation id.
        assertEquals("c7a1e0b3" to CreateConversationType.CLIENT_ID, args.id to args.type)

        // The client already talks with the clinician: that conversation opens.
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, next).setup().get()
        // The existing conversation with its two seeded messages opens, not a new empty one.
        app.waitUntil { activity.contents().size == 2 }
        assertEquals("Avery Lee", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun ownMessageStatusFollowsTheCounterpartsReadTime() {
        // The device clock shows the real time, so "today" is today.
        SystemClock.setCurrentTimeMillis(Date().time)
        app.signIn()
        app.sync()
        val delivered = open("1", CreateConversationType.CONVERSATION_ID)
        app.waitUntil { delivered.contents().size == 2 }
        assertEquals(delivered.getString(R.string.message_delivered), delivered.statusOf("Yes, 2 pm works. See you then."))
        // Closed so the next open reads the status fresh after the sync.
        delivered.finish()

        // Avery reads it later (as her app's read receipt would record it).
        val readAt = Date()
        // Writes the counterpart's read time on the server in the store's ISO date form.
        app.backend.store().get("msg_conversations", "1").getAsJsonObject("read_at").addProperty("2", Store.isoDate(readAt))
        app.sync()
        val read = open("1", CreateConversationType.CONVERSATION_ID)
        app.waitUntil { read.contents().size == 2 }
        // The read status embeds the read time formatted with the messaging time format, so the
        // expected text is built the same way.
        assertEquals(read.getString(R.string.message_read, DateHelper.MESSAGING_TIME_FORMAT.format(readAt)), read.statusOf("Yes, 2 pm works. See you then."))
    }

    private fun ConversationActivity.statusOf(content: String): String {
        list.rowTexts()
        // Finds the first laid-out row that holds the content, then reads its status view.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.withText(content) != null }
        return row.findViewById<TextView>(R.id.statusOneView).text.toString()
    }
}
