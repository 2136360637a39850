/*
 * Checks the clients tab of the main screen against the clients synced from the test backend.
 * openClientsTab syncs, opens the tab, waits until names show and returns the launcher, the tab's
 * root view and its list. names() reads each row's clientName in order, so assertions cover both
 * membership and sort order. pickFilter drives the filter sheet opened from the subtitle: it moves
 * its pager to a page (page 0 holds type filters and page 1 sort orders, as the tests use them),
 * finds the option by text and presses Done. Tests seed clients and field changes through the
 * backend store before the sync, then assert the list after each search, filter or sort.
 */
package com.calvavex.simple.module.connectedclients

import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.module.main.openTab
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity.Companion.EXTRA_DATA
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.clientdetails.ClientBundle
import com.calvavex.simple.module.clientdetails.addContact
import com.calvavex.simple.module.clientdetails.openClientScreen
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConnectedClientsFragmentTest {
    @get:Rule val app = TestApp()

    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.clientName).text.toString() }

    /** Opens the filter sheet from the subtitle, picks an option on a page, and presses Done. */
    private fun pickFilter(root: View, page: Int, option: String) {
        root.findViewById<View>(R.id.connected_clients_filter_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val pager = sheet.findViewById<ViewPager>(R.id.filter_pager)
        pager.currentItem = page
        // The sheet is laid out again after the page change, so the newly shown page's views have
        // size and position before they are searched.
        sheet.layOut()
        (0 until pager.childCount).forEach { (pager.getChildAt(it) as ViewGroup).getChildAt(0).let { list -> (list as RecyclerView).rows() } }
        // On failure the message gives the texts found and the page count, telling apart a missing
        // option from a page not yet built.
        checkNotNull(pager.withText(option)) { "no $option in ${pager.texts()} (${pager.childCount} pages)" }.performClick()
        sheet.findViewById<View>(R.id.done).performClick()
    }

    /** Syncs and opens the clients tab once its list shows names; gives the launcher, the tab's view and its list. */
    private fun openClientsTab(): Triple<MainActivity, View, RecyclerView> {
        app.sync()
        val (activity, tab) = openTab<ConnectedClientsFragment>(R.id.tab_clients)
        val root = tab.requireView()
        val list = root.findViewById<RecyclerView>(R.id.clients)
        // Sync results reach the list asynchronously, so the tab is returned only once at least
        // one name is shown.
        app.waitUntil { list.names().isNotEmpty() }
        return Triple(activity, root, list)
    }

    @Test
    fun syncedClientsAreListedSearchedFilteredSortedAndOpened() {
        app.signIn()
        app.backend.addClient("Zoe", "Adams", null)
        val archived = app.backend.addClient("Sam", "Archer", null)
        // The archived client is also taken out of active treatment; the default list asserted
        // next leaves it out.
        app.backend.store().update("clients", archived["id"], obj("status", "archived", "in_active_treatment", false))
        val (activity, root, list) = openClientsTab()
        // The default list is ordered by last name (Adams, Kim, Lee) and omits the archived
        // client.
        assertEquals(listOf("Zoe Adams", "Jordan Kim", "Avery Lee"), list.names())

        // The search view is opened through the toolbar's menu item before any text is set on it.
        root.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.clientsSearch, 0)
        // Search matches part of a name: jor keeps a single client.
        root.findViewById<SimpleSearchView>(R.id.searchView).text = "jor"
        app.waitUntil { list.names() == listOf("Jordan Kim") }
        root.findViewById<SimpleSearchView>(R.id.searchView).text = "nobody"
        app.waitUntil { list.names().isEmpty() }
        // With no match, the empty view is visible instead of rows.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.clientsEmptyView).visibility)
        // The search is cleared so the filters below act on the full list.
        root.findViewById<SimpleSearchView>(R.id.searchView).text = ""

        // Sort page 1's First Name reorders the same three clients by first name.
        pickFilter(root, 1, "First Name")
        app.waitUntil { list.names() == listOf("Avery Lee", "Jordan Kim", "Zoe Adams") }
        // Type page 0's Archived clients leaves only the client archived above, and the subtitle
        // then names the filter in use.
        pickFilter(root, 0, "Archived clients")
        app.waitUntil { list.names() == listOf("Sam Archer") }
        assertEquals(activity.getString(R.string.filter_holder_text, "Archived clients"),
            root.findViewById<TextView>(R.id.connected_clients_filter_text).text.toString())

        // The single row opens the client screen with a ClientBundle whose clientId is the
        // archived client's id.
        list.rows().single().performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ClientActivity::class.java.name, next.component?.className)
        assertEquals(archived["id"].asInt, next.getParcelableExtra<ClientBundle>(EXTRA_DATA)!!.clientId)
    }

    @Test
    fun typeFiltersFollowStatusTreatmentWaitlistRelationshipsAndViews() {
        app.signIn()
        val store = app.backend.store()
        // One client is made inactive and out of treatment and another waitlisted; the default
        // list keeps the waitlisted one but not the inactive one.
        store.update("clients", app.backend.addClient("Ina", "Moss", null)["id"], obj("status", "inactive", "in_active_treatment", false))
        store.update("clients", app.backend.addClient("Wade", "Stone", null)["id"], obj("in_waitlist", true))
        val contact = app.addContact("Pat", "Lee", null)
        // Client 1 is given a parent relationship to the new contact.
        store.update("clients", 1, obj("client_relationships", listOf(obj("id", 1, "related_client_id", contact["id"], "relationship_name", "parent"))))
        val (_, root, list) = openClientsTab()
        // Neither the inactive client nor the contact appears in the default list.
        assertEquals(listOf("Jordan Kim", "Avery Lee", "Wade Stone"), list.names())

        pickFilter(root, 0, "Inactive Clients")
        app.waitUntil { list.names() == listOf("Ina Moss") }
        pickFilter(root, 0, "Waitlist clients")
        app.waitUntil { list.names() == listOf("Wade Stone") }
        pickFilter(root, 0, "Contacts")
        app.waitUntil { list.names() == listOf("Pat Lee") }

        // Opening a client's screen puts it among the recently viewed.
        app.openClientScreen(2)
        pickFilter(root, 0, "Recently Viewed Clients")
        // Only client 2 is listed, so no other client counts as viewed in this test.
        app.waitUntil { list.names() == listOf("Jordan Kim") }
    }

    @Test
    fun aClientWithoutALastNameIsListed() {
        app.signIn()
        app.backend.addClient("Cher", "", null)
        val (_, _, list) = openClientsTab()
        // With an empty last name the shown name may carry a trailing space, so names are trimmed
        // before the check.
        assertTrue(list.names().map { it.trim() }.contains("Cher"))
    }
}
