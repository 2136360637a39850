/*
 * Exercises the messages tab of the launcher against the fake backend. The first test syncs the
 * seeded conversation and then works down the tab: the row's content and layout, the search field
 * filtering the list, a tap opening the conversation and the add button opening the contact list.
 * The second test seeds server flags before syncing, checks the status banner's title and layout,
 * then turns client messaging off and re-syncs, calling the fragment's `refresh` to redraw the
 * banner.
 */
package com.calvavex.simple.module.messenger

import com.calvavex.simple.module.main.openTab
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity.Companion.EXTRA_DATA
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.module.messenger.contactlist.ContactListActivity
import com.calvavex.simple.module.messenger.conversation.ConversationActivity
import com.calvavex.simple.module.messenger.conversation.ConversationArgs
import com.calvavex.simple.module.messenger.conversation.CreateConversationType
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.rowTexts
import com.calvavex.simple.testing.stacked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesFragmentTest {
    @get:Rule val app = TestApp()

    private fun openMessagesTab(): Pair<MainActivity, MessagesFragment> {
        // `openTab`'s type argument is inferred from the return type, so this picks the
        // `MessagesFragment` page.
        return openTab(R.id.tab_messages)
    }

    @Test
    fun syncedConversationsAreListedSearchedAndOpened() {
        app.signIn()
        app.sync()
        val (activity, fragment) = openMessagesTab()
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.listOfConversations)
        app.waitUntil { list.rowTexts().isNotEmpty() }
        // `single()` asserts that only the one seeded conversation is listed.
        val row = list.rowTexts().single()
        assertTrue(row.toString(), "Avery Lee" in row)
        // Matches by prefix, so any text after it in the row still passes.
        assertTrue(row.toString(), row.any { it.startsWith("Yes, 2 pm works") })
        // The name beside the initials, the last message under it and the time at the end of its line.
        val (icon, name, message, time) = listOf(R.id.iconView, R.id.titleLabel, R.id.messageLabel, R.id.timeLabel).map { list.getChildAt(0).findViewById<View>(it) }
        // Each check pins one relation: the initials have a size, the name is right of them, the
        // last message sits below the name and the time comes after the name.
        assertTrue(icon.width > 0 && icon.height > 0 && name.left >= icon.right && name.bottom <= message.top && time.left >= name.right)
        // With no away flag and client messaging on, the banner stays hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.messagingStatusView).visibility)

        val search = root.findViewById<SimpleSearchView>(R.id.searchView)
        // Fires the toolbar's search action as a menu tap would, which shows the search field.
        root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.conversationsSearch, 0)
        // A query that matches no conversation should swap the list for the empty-search view.
        search.text = "nobody"
        search.layOut()
        val field = search.findViewById<View>(R.id.editText)
        // The back and clear buttons must each overlap the field vertically, that is, share its
        // line.
        assertTrue(listOf(R.id.backButton, R.id.clearButton).map { search.findViewById<View>(it) }.all { it.top < field.bottom && field.top < it.bottom })
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.emptySearchListView).visibility)
        assertEquals(View.GONE, list.visibility)
        // Matching is case-insensitive here: lower-case "avery" finds the seeded conversation, and
        // the list comes back.
        search.text = "avery"
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(1, list.rowTexts().size)

        list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, next.component?.className)
        // The conversation screen receives the conversation's id with the `CONVERSATION_ID` type,
        // not a contact or client id.
        val args = next.getParcelableExtra<ConversationArgs>(EXTRA_DATA)!!
        assertEquals("1" to CreateConversationType.CONVERSATION_ID, args.id to args.type)

        // The add button leads to the contact list, where a new conversation is started.
        root.findViewById<View>(R.id.addConversationButton).performClick()
        assertEquals(ContactListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun bannersShowTheAwayProfileAndMessagingTurnedOffForClients() {
        app.signIn()
        // The away flag is set on the stored user before syncing, so the profile arrives already
        // away.
        app.backend.store().get("msg_users", "1").addProperty("is_away", true)
        app.sync()
        val (_, fragment) = openMessagesTab()
        val status = fragment.requireView().findViewById<View>(R.id.messagingStatusView)
        app.waitUntil { status.visibility == View.VISIBLE }
        assertEquals(fragment.getString(R.string.away_for_clients_is_on), status.findViewById<TextView>(R.id.statusTitle).text.toString())
        status.layOut()
        // Title above description once the banner is laid out.
        assertTrue(status.stacked(R.id.statusTitle, R.id.statusDescription))

        // The practice turns client messaging off; the drawer's Sync refreshes the tab.
        app.backend.store().get("practices", 1).getAsJsonObject("portal_settings").addProperty("messaging_with_clients_enabled", false)
        app.sync()
        // Calls the tab's refresh directly so the banner redraws from the newly synced data.
        fragment.refresh()
        assertEquals(View.VISIBLE, status.visibility)
        // The seeded user's roles hold no clinician_admin (front desk), so the "ask" text is shown.
        assertEquals(fragment.getString(R.string.messaging_not_enabled_description_ask), status.findViewById<TextView>(R.id.statusDescription).text.toString())
    }
}
