/*
 * Robolectric tests of ContactListActivity, whose ViewPager holds three ContactListTabFragment
 * pages, each with its own contact RecyclerView. tabList selects a page and returns that page's
 * list. The tests wait for the list to fill from the fake backend, then check names per tab,
 * search filtering, paging past the first page, and the error shown when loading fails or client
 * messaging is off. A row tap must start ConversationActivity with ConversationArgs for that
 * contact.
 */
package com.calvavex.simple.module.messenger.contactlist

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity.Companion.EXTRA_DATA
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.module.messenger.contactlist.item.ContactListPagingAdapter
import com.calvavex.simple.module.messenger.contactlist.item.ContactListTabFragment
import com.calvavex.simple.module.messenger.contactlist.item.ContactViewState
import com.calvavex.simple.module.messenger.conversation.ConversationActivity
import com.calvavex.simple.module.messenger.conversation.ConversationArgs
import com.calvavex.simple.module.messenger.conversation.CreateConversationType
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.rowTexts
import com.calvavex.simple.testing.waitForText
import com.calvavex.simple.testing.withText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactListActivityTest {
    @get:Rule val app = TestApp()

    /**
     * The page is selected first so its fragment exists and has a view before requireView is
     * called.
     */
    private fun ContactListActivity.tabList(position: Int): RecyclerView {
        val pager = findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = position
        val fragment = (pager.adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(position) as ContactListTabFragment
        return fragment.requireView().findViewById(R.id.contactList)
    }

    /**
     * Each contact row is expected to show a single text, its name; single() fails on any row with
     * more or fewer.
     */
    private fun RecyclerView.names() = rowTexts().map { it.single() }

    @Test
    fun tabsListTheContactsAndATapOpensTheirConversation() {
        app.signIn()
        // Sam Ortiz is added as a user, so he lists under Team, while the seeded clients list
        // under the clients tab.
        app.backend.addUser("sam@example.test", "pass-2", "Sam", "Ortiz")
        app.sync()
        val activity = Robolectric.buildActivity(ContactListActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(listOf("All", "Clients and contacts", "Team"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })

        val all = activity.tabList(0)
        app.waitUntil { all.names().isNotEmpty() }
        // The All tab merges clients and team members in name order.
        assertEquals(listOf("Avery Lee", "Jordan Kim", "Sam Ortiz"), all.names())
        val team = activity.tabList(2)
        app.waitUntil { team.names().isNotEmpty() }
        assertEquals(listOf("Sam Ortiz"), team.names())
        val clients = activity.tabList(1)
        app.waitUntil { clients.names().isNotEmpty() }
        assertEquals(listOf("Avery Lee", "Jordan Kim"), clients.names())

        activity.findViewById<SimpleSearchView>(R.id.searchView).text = "jor"
        // "jor" matches "Jordan Kim" only when case is ignored, so the test expects search to
        // match without regard to case.
        app.waitUntil { clients.names() == listOf("Jordan Kim") }

        // The tap goes to the name view's parent, the row that holds the click listener.
        clients.withText("Jordan Kim")!!.let { it.parent as android.view.View }.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, next.component?.className)
        val args = next.getParcelableExtra<ConversationArgs>(EXTRA_DATA)!!
        // A contact opened from the list starts a conversation by contact id, not by an existing
        // conversation.
        assertEquals("d94f2a61" to CreateConversationType.CONTACT_ID, args.id to args.type)
    }

    @Test
    fun theListLoadsTheNextPageAtItsEnd() {
        app.signIn()
        (1..30).forEach { app.backend.addClient("Client", "N%02d".format(it), "c$it@example.test") }
        app.sync()
        val activity = Robolectric.buildActivity(ContactListActivity::class.java).setup().get()
        val all = activity.tabList(0)
        // Pages of 20: the second page follows the first in name order, with nothing repeated.
        app.waitUntil { all.adapter!!.itemCount == 32 }
        val adapter = all.adapter as ContactListPagingAdapter
        val names = (0 until 32).map { (adapter.getItem(it) as ContactViewState).name }
        // Sorted by name, "Avery Lee" comes before every "Client N.." and "Jordan Kim" after them.
        // Any gap or repeat at the page border would break this list.
        assertEquals(listOf("Avery Lee") + (1..30).map { "Client N%02d".format(it) } + "Jordan Kim", names)
    }

    @Test
    fun aFailedFirstLoadIsReported() {
        app.signIn()
        app.sync()
        // The server cannot be reached: the list cannot load, and the user is told.
        app.backend.stop()
        val activity = Robolectric.buildActivity(ContactListActivity::class.java).setup().get()
        activity.tabList(0)
        app.waitForText(activity, activity.getString(R.string.something_went_wrong))
    }

    @Test
    fun withClientMessagingOffTheClientsTabShowsTheErrorAndTheTeamTabStillLists() {
        app.signIn()
        app.backend.addUser("sam@example.test", "pass-2", "Sam", "Ortiz")
        // The practice's portal setting is changed in the store before the sync, so the app starts
        // with client messaging off.
        app.backend.store().get("practices", 1).getAsJsonObject("portal_settings").addProperty("messaging_with_clients_enabled", false)
        app.sync()
        val activity = Robolectric.buildActivity(ContactListActivity::class.java).setup().get()
        val team = activity.tabList(2)
        app.waitUntil { team.names().isNotEmpty() }
        assertEquals(listOf("Sam Ortiz"), team.names())
        // The Team tab's error container must stay hidden; the setting touches only client
        // messaging.
        assertEquals(android.view.View.GONE, (team.parent as android.view.View).findViewById<android.view.View>(R.id.messaging_error_container).visibility)
        val clients = activity.tabList(1)
        val error = (clients.parent as android.view.View).findViewById<android.view.View>(R.id.messaging_error_container)
        app.waitUntil { error.visibility == android.view.View.VISIBLE }
        // The clients tab shows its error and lists nothing.
        assertEquals(0, clients.adapter!!.itemCount)
    }
}
