/*
 * Robolectric tests that drive ClientFormActivity from start to finish against the fake backend in
 * the TestApp rule. Each test signs in and syncs, then opens the form from the clients tab, a
 * client screen or a helper. It fills the form through the editor screens the form asks to start,
 * taps save, and reads the stored record back. No sub-screen is started by the system: openRow
 * takes the intent the form asked for, edit and choose build that screen by hand, and the result
 * goes back with receiveResult, so a step always runs tap, build, fill, finish, deliver, idle.
 * Failed saves are checked through the dialog or text shown and through a store that did not
 * change.
 */
package com.calvavex.simple.module.clientform

import backend.Store.obj
import com.calvavex.simple.module.main.openTab
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.calvavex.simple.R
import com.calvavex.simple.module.client.ClientsChooserActivity
import com.calvavex.simple.module.clientdetails.addContact
import com.calvavex.simple.module.clientdetails.openClientScreen
import com.calvavex.simple.module.clientformaddresses.ClientFormAddressActivity
import com.calvavex.simple.module.clientform.ui.demographicinfo.ClientFormDemographicInfoActivity
import com.calvavex.simple.module.clientformemails.ClientFormEmailsActivity
import com.calvavex.simple.module.clientformnameholder.ClientFormNameHolderActivity
import com.calvavex.simple.module.clientformrelationship.ClientFormContactRelationshipFormActivity
import com.calvavex.simple.module.connectedclients.ConnectedClientsFragment
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.rowWithText
import com.calvavex.simple.testing.waitForText
import com.calvavex.simple.testing.waitForTexts
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.tapSheetRow
import com.calvavex.simple.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.calvavex.simple.module.clientformtabbillng.ClientFormBillingFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

/**
 * The shadow is installed for every activity in the class, and edit relies on it to read the code
 * and data an editor finished with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFinishingActivity::class])
class ClientFormActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh TestApp
     * with its own backend store.
     */
    @get:Rule val app = TestApp()

    /** Taps the details (or given list's) row showing the text, and gives the editor it opened. */
    private fun openRow(form: ClientFormActivity, text: String, listId: Int = R.id.contactForm): Intent {
        // listId defaults to the form's details list; contact rows live in a separate list, so
        // those callers pass R.id.contacts.
        val list = form.findViewById<RecyclerView>(listId)
        // The list fills after the form has loaded, so a lookup made straight after setup could
        // see no rows.
        app.waitUntil { list.rows().isNotEmpty() }
        // The row is matched on its texts, and the first match wins. When nothing matches, the
        // error lists every row's texts, so a failing test shows what was on screen.
        checkNotNull(list.rows().firstOrNull { text in it.texts() }) { "no $text in ${list.rows().map { it.texts() }}" }.performClick()
        // The click handler has to run before the started activity is read.
        idle()
        // Reading takes the intent off the shadow's queue, so a second openRow sees only the next
        // start. If the tap started nothing, this fails here.
        return shadowOf(form).nextStartedActivityForResult.intent
    }

    /** Runs an editor opened from the form: fills it in, leaves with Up (or Back), hands its result back as the system does. */
    private fun <A : Activity> edit(form: ClientFormActivity, editor: Intent, type: Class<A>, back: Boolean = false, fill: (A) -> Unit) {
        // A tap on the wrong row fails here with both class names, not later inside the editor.
        assertEquals(type.name, editor.component?.className)
        // setup() takes the editor through create, start and resume, so its views are filled
        // before fill runs.
        val activity = Robolectric.buildActivity(type, editor.parcelled()).setup().get()
        fill(activity)
        // Up is sent as the android.R.id.home menu item. Back calls onBackPressed. Tests use both
        // exits to check that each one returns the editor's changes.
        if (back) activity.onBackPressed() else shadowOf(activity).clickMenuItem(android.R.id.home)
        idle()
        // A null delivered value means the editor never finished. The error names the editor type.
        val (code, result) = checkNotNull(Shadow.extract<ShadowFinishingActivity>(activity).delivered) { "${type.simpleName} did not finish" }
        // The result data may be null; it is handed to the form as null, as the system would.
        shadowOf(form).receiveResult(editor, code, result?.parcelled())
        // The form applies the result to its rows only after the main looper runs.
        idle()
    }

    @Test
    fun newClientIsCreatedFromTheClientsTab() {
        app.signIn()
        app.sync()
        // openTab gives back the main activity and the clients fragment it shows.
        val (main, clients) = openTab<ConnectedClientsFragment>(R.id.tab_clients)
        val tab = clients.requireView()
        tab.findViewById<View>(R.id.fabAddClient).performClick()
        // The add button asks the main activity, not the fragment, to start the form for a result.
        val formIntent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ClientFormActivity::class.java.name, formIntent.component?.className)
        val form = Robolectric.buildActivity(ClientFormActivity::class.java, formIntent).setup().get()

        // A new client's details list shows a plain "Name" row; an existing client's shows the
        // full name instead, as in the next test.
        edit(form, openRow(form, "Name"), ClientFormNameHolderActivity::class.java) {
            it.findViewById<EditText>(R.id.inputFirstName).setText("Riley")
            it.findViewById<EditText>(R.id.inputLastName).setText("Stone")
        }
        edit(form, openRow(form, "Add email"), ClientFormEmailsActivity::class.java) {
            val emails = it.findViewById<RecyclerView>(R.id.emails)
            // The emails editor may open with no row, so one is added only when the list is empty.
            // The idle call lets that row bind before it is filled.
            if (emails.rows().isEmpty()) it.findViewById<View>(R.id.addEmail).performClick()
            idle()
            emails.rows().first().findViewById<EditText>(R.id.inputEmail).setText("riley.stone@example.test")
        }
        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        // The form finishes only after the save has succeeded, so isFinishing is the signal that
        // the server took the record.
        app.waitFor("client saved") { form.isFinishing }
        // The new client is found by its last name, because its id is assigned by the store.
        val saved = app.backend.store().first("clients", "last_name", "Stone")
        // A client made from the clients tab is expected to be stored with this_type "Client".
        assertEquals(listOf("Riley", "Client"), listOf(saved["first_name"].asString, saved["this_type"].asString))
        assertEquals("riley.stone@example.test", saved["emails"].asJsonArray.single().asJsonObject["address"].asString)
        // The form hands RESULT_OK back to whoever opened it, with the new id in the "clientId"
        // extra, so the caller can show the saved client.
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(saved["id"].asInt, shadowOf(form).resultIntent.getIntExtra("clientId", 0))
    }

    @Test
    fun clientIsEditedFromTheClientScreen() {
        app.signIn()
        app.sync()
        // Client 1 is the seeded "Avery Lee", whose name row is tapped below.
        val client = app.openClientScreen(1)
        // Edit opens once the client's details have loaded; until then a tap does nothing.
        app.waitFor("edit opened") {
            // Laying out the decor view before each tap keeps the menu in a state where
            // clickMenuItem can reach the edit item.
            client.window.decorView.layOut()
            shadowOf(client).clickMenuItem(R.id.editClientItem)
            idle()
            // peek leaves the intent in the queue, so the loop can see it without taking it.
            shadowOf(client).peekNextStartedActivityForResult() != null
        }
        val formIntent = shadowOf(client).nextStartedActivityForResult.intent
        assertEquals(ClientFormActivity::class.java.name, formIntent.component?.className)
        val form = Robolectric.buildActivity(ClientFormActivity::class.java, formIntent).setup().get()
        edit(form, openRow(form, "Avery Lee"), ClientFormNameHolderActivity::class.java) {
            // The name editor opens filled with the stored first name, which shows that the form
            // passed the loaded client through.
            assertEquals("Avery", it.findViewById<EditText>(R.id.inputFirstName).text.toString())
            it.findViewById<EditText>(R.id.inputPreferredName).setText("Ave")
            it.findViewById<EditText>(R.id.inputLastName).setText("Lee-Park")
        }
        edit(form, openRow(form, form.getString(R.string.add_address_text)), ClientFormAddressActivity::class.java) {
            // single() requires that the address editor opens with exactly one row for this
            // client.
            val address = it.findViewById<RecyclerView>(R.id.addresses).rows().single()
            address.findViewById<EditText>(R.id.streetEditText).setText("12 Elm St")
            // The state is typed in lower case; the assertion below expects "OR" in the store, so
            // it must come back upper-cased.
            address.findViewById<EditText>(R.id.stateEditText).setText("or")
        }
        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        app.waitFor("client saved") { form.isFinishing }
        val saved = app.backend.store().get("clients", 1)
        assertEquals(listOf("Avery", "Lee-Park", "Ave"), listOf("first_name", "last_name", "nickname").map { saved[it].asString })
        // The email is left untouched, so the seeded address must survive the save unchanged.
        assertEquals("avery.lee@example.test", saved["emails"].asJsonArray.single().asJsonObject["address"].asString)
        val address = saved["addresses"].asJsonArray.single().asJsonObject
        assertEquals(listOf("12 Elm St", "OR"), listOf("street", "state").map { address[it].asString })
    }

    /** Picks a client in the chooser the form opened, and hands the choice back to the form. */
    private fun choose(form: ClientFormActivity, chooserIntent: Intent, name: String) {
        // The tapped row must open the client chooser, not some other screen.
        assertEquals(ClientsChooserActivity::class.java.name, chooserIntent.component?.className)
        val chooser = Robolectric.buildActivity(ClientsChooserActivity::class.java, chooserIntent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.clients)
        // The chooser loads its clients asynchronously, so the wait is for the named row itself,
        // not just any row.
        app.waitUntil { list.rows().any { name in it.texts() } }
        list.rows().first { name in it.texts() }.performClick()
        // Unlike edit, the chooser's result is read straight from its shadow, because a row tap
        // sets the result without going through Up or Back.
        shadowOf(form).receiveResult(chooserIntent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        idle()
    }

    @Test
    fun coupleIsCreatedFromTwoClients() {
        app.signIn()
        app.sync()
        // Id 0 opens the form for a new client; clientWithoutANameIsNotSent checks that such a
        // form adds no record until it is valid.
        val form = app.openClientForm(0)
        val list = form.findViewById<RecyclerView>(R.id.contactForm)
        app.waitUntil { list.rows().isNotEmpty() }
        // The client-type row is found through its string resource, so the test does not depend on
        // the current type's label.
        list.rows().first { form.getString(R.string.client_type) in it.texts() }.performClick()
        // Choosing "Couple" on the sheet swaps the details rows for the two "add client" rows
        // opened next.
        tapSheetRow("Couple")
        // The two partners are the seeded clients 1 and 2, which the relationship ids checked at
        // the end must match.
        choose(form, openRow(form, form.getString(R.string.add_client_1)), "Avery Lee")
        choose(form, openRow(form, form.getString(R.string.add_client_2)), "Jordan Kim")
        // Without a partner responsible for billing the couple is not sent.
        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        idle()
        // The dialog lists each validation failure on a line starting with "- ". Its full text is
        // the assertion message, so a mismatch shows what was listed.
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().toString(),
            "- " + form.getString(R.string.couples_unable_to_create_message_billing) in ShadowDialog.getLatestDialog().window!!.decorView.texts())
        // The dialog has to be dismissed before the pager is touched.
        ShadowDialog.getLatestDialog().dismiss()
        val pager = form.findViewById<ViewPager>(R.id.viewpager)
        // Page 1 is the billing tab here. Selecting it and laying out the window creates the
        // billing fragment's view.
        pager.currentItem = 1
        form.window.decorView.layOut()
        // The billing fragment's root view is the list itself, so it is cast straight to
        // RecyclerView.
        val billing = form.supportFragmentManager.fragments.filterIsInstance<ClientFormBillingFragment>().single().requireView() as RecyclerView
        // The billing rows follow the chosen partners, so the wait is for Avery Lee's row to
        // appear. On timeout, the message lists the rows seen.
        app.waitFor("billing rows ${billing.rows().map { it.texts() }}") { billing.rows().any { "Avery Lee" in it.texts() } }
        // The delegation radio marks Avery Lee as responsible for billing, which clears the error
        // shown earlier.
        billing.rows().first { "Avery Lee" in it.texts() }.findViewById<View>(R.id.radioBillingDelegation).performClick()

        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        app.waitFor("couple saved") { form.isFinishing }
        val couple = app.backend.store().first("clients", "this_type", "ClientCouple")
        // The couple must be linked to both partners, in any order, so the ids are compared as a
        // set.
        assertEquals(setOf(1, 2), couple["client_relationships"].asJsonArray.map { it.asJsonObject["related_client_id"].asInt }.toSet())
        assertEquals(couple["id"].asInt, shadowOf(form).resultIntent.getIntExtra("clientId", 0))
    }

    /** Sets a relationship row of the contact's relationship form: picks the relationship, or flips the emergency switch. */
    private fun setRelationship(form: ClientFormContactRelationshipFormActivity, relationship: String?) {
        val rows = form.findViewById<RecyclerView>(R.id.details)
        // A null relationship stands for the emergency-contact switch; any other value is a label
        // picked from the relationship sheet.
        if (relationship == null) {
            rows.rowWithText(form.getString(R.string.emergency_contact)).findViewById<View>(R.id.switcher).performClick()
        } else {
            rows.rowWithText(form.getString(R.string.relationship)).performClick()
            // done = true also confirms the sheet after the row is tapped.
            tapSheetRow(relationship, done = true)
        }
    }

    /** Signs in with client 1 related to a new contact, Pat Lee, as a parent; opens client 1's contacts tab. */
    private fun openContactsOfAClientWithAParent(): Pair<JsonObject, ClientFormActivity> {
        app.signIn()
        // Pat Lee is added as a contact of the practice but is not yet linked to any client.
        val pat = app.addContact("Pat", "Lee", null)
        // Client 1 gets one relationship naming Pat as "parent". Its id comes from the store's
        // next id for client_relationships, so it cannot clash with a stored one.
        app.backend.store().update("clients", 1, obj("client_relationships", listOf(obj("id", app.backend.store().nextId("client_relationships"),
            "related_client_id", pat["id"], "relationship_name", "parent"))))
        // The sync comes after the store changes so the app loads client 1 with the new
        // relationship.
        app.sync()
        val form = app.openClientFormContacts(1)
        return pat to form
    }

    @Test
    fun contactsAreEditedAndAddedOnAClient() {
        val (pat, form) = openContactsOfAClientWithAParent()
        // The saved contact's relationship, changed once and left with Up, once and left with Back.
        edit(form, openRow(form, "Pat Lee", R.id.contacts), ClientFormContactRelationshipFormActivity::class.java) { setRelationship(it, "Spouse") }
        // The emergency switch is flipped and the editor left with Back. The saved record below
        // must still show it, so Back keeps edits as Up does.
        edit(form, openRow(form, "Pat Lee", R.id.contacts), ClientFormContactRelationshipFormActivity::class.java, back = true) { setRelationship(it, null) }

        form.findViewById<View>(R.id.addContact).performClick()
        idle()
        val chooserIntent = shadowOf(form).nextStartedActivityForResult.intent
        val chooser = Robolectric.buildActivity(ClientsChooserActivity::class.java, chooserIntent).setup().get()
        // The chooser's add button opens a second ClientFormActivity, for the new contact, nested
        // under the chooser.
        chooser.findViewById<View>(R.id.fabAdd).performClick()
        val contactIntent = shadowOf(chooser).nextStartedActivityForResult.intent
        val contactForm = Robolectric.buildActivity(ClientFormActivity::class.java, contactIntent).setup().get()
        edit(contactForm, openRow(contactForm, "Name"), ClientFormNameHolderActivity::class.java) {
            it.findViewById<EditText>(R.id.inputFirstName).setText("Sam")
            it.findViewById<EditText>(R.id.inputLastName).setText("Lee")
        }
        // The relationship row is looked up with the outer form's string; both forms read the same
        // app resources.
        contactForm.findViewById<RecyclerView>(R.id.contactForm).rowWithText(form.getString(R.string.relationship)).performClick()
        tapSheetRow("Family Member", done = true)
        shadowOf(contactForm).clickMenuItem(R.id.saveClientItem)
        app.waitFor("contact returned") { contactForm.isFinishing }
        // Results go back innermost first: the contact form's result to the chooser, then the
        // chooser's result to the client's form.
        shadowOf(chooser).receiveResult(contactIntent, shadowOf(contactForm).resultCode, shadowOf(contactForm).resultIntent)
        idle()
        shadowOf(form).receiveResult(chooserIntent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        idle()
        // The contacts list joins a relationship and the emergency flag into one label, "Spouse
        // and emergency contact".
        app.waitForTexts(form.findViewById(R.id.contacts), "Spouse and emergency contact", "Family Member")

        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        app.waitFor("client saved", form) { form.isFinishing }
        val relationships = app.backend.store().get("clients", 1)["client_relationships"].asJsonArray.map { it.asJsonObject }
        val spouse = relationships.single { it["related_client_id"].asInt == pat["id"].asInt }
        // The label "Spouse" is stored as "spouse", and the emergency flag is stored as true.
        assertEquals(listOf("spouse", "true"), listOf(spouse["relationship_name"].asString, spouse["emergency_contact"].asString))
        val added = relationships.single { it["related_client_id"].asInt != pat["id"].asInt }
        // "Family Member" on the sheet is stored as "family_member".
        assertEquals("family_member", added["relationship_name"].asString)
        val contact = app.backend.store().get("clients", added["related_client_id"])
        // The contact made through the chooser is stored as a client of type "ClientContact".
        assertEquals(listOf("Sam", "Lee", "ClientContact"), listOf("first_name", "last_name", "this_type").map { contact[it].asString })
    }

    @Test
    fun aSavedContactRemovedFromAClientIsKeptHidden() {
        val (pat, form) = openContactsOfAClientWithAParent()
        // The contact is deleted through the relationship editor's own delete dialog, and the
        // editor is then left with Up.
        edit(form, openRow(form, "Pat Lee", R.id.contacts), ClientFormContactRelationshipFormActivity::class.java) { it.showDeleteDialog() }
        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        app.waitFor("client saved", form) { form.isFinishing }
        // The relationship is not removed from the store: the single one left still points at Pat
        // and has is_hidden set.
        val kept = app.backend.store().get("clients", 1)["client_relationships"].asJsonArray.single().asJsonObject
        assertEquals(listOf(pat["id"].asInt, true), listOf(kept["related_client_id"].asInt, kept["is_hidden"].asBoolean))
    }

    @Test
    fun aRemovedContactStaysOffTheBillingTabWhenTheSaveFails() {
        val (_, form) = openContactsOfAClientWithAParent()
        edit(form, openRow(form, "Pat Lee", R.id.contacts), ClientFormContactRelationshipFormActivity::class.java) { it.showDeleteDialog() }
        // Deleting client 1 on the server makes the save below fail with "Not found", while the
        // form keeps its edits.
        app.backend.store().delete("clients", 1)
        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        app.waitForText(form, "Not found")
        val pager = form.findViewById<ViewPager>(R.id.viewpager)
        // The billing tab is the last page, so its index comes from the adapter's count.
        pager.currentItem = pager.adapter!!.count - 1
        form.window.decorView.layOut()
        val billing = form.supportFragmentManager.fragments.filterIsInstance<ClientFormBillingFragment>().single().requireView() as RecyclerView
        // Only rows naming Pat Lee are kept. Comparing them with an empty list makes a failure
        // print the offending rows.
        assertEquals(emptyList<List<String>>(), billing.rows().map { it.texts() }.filter { "Pat Lee" in it })
    }

    @Test
    fun aLongReferrerIsKeptWhenTheDemographicsAreScrolled() {
        app.signIn()
        // The referrer is 4 × 44 = 176 characters, long enough to wrap across lines in its row.
        val referrer = "Dr. Morgan Hale, Riverside Family Practice; ".repeat(4)
        app.backend.store().update("clients", 1, obj("referred_by", referrer))
        app.sync()
        val form = app.openClientForm(1)
        edit(form, openRow(form, form.getString(R.string.demographics_info)), ClientFormDemographicInfoActivity::class.java) {
            // In a short window the rows come in one by one as the list is scrolled down.
            val list = it.findViewById<RecyclerView>(R.id.clientDemographicInfo)
            // Eight rounds of layout at 300 px and a 100 px scroll move the list 800 px in all.
            // Rows are bound, scrolled off and rebound, and the referrer must survive that.
            repeat(8) { list.layOut(height = 300); list.scrollBy(0, 100) }
        }
        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        app.waitFor("client saved") { form.isFinishing }
        // The stored referrer must equal the original text exactly, with nothing cut or lost while
        // the rows were rebound.
        assertEquals(referrer, app.backend.store().get("clients", 1)["referred_by"].asString)
    }

    @Test
    fun anErrorTheServerSendsIsShown() {
        app.signIn()
        app.sync()
        val form = app.openClientForm(1)
        // The client's details must finish loading before the record is deleted, or the form could
        // fail to open rather than fail to save.
        app.waitUntil { form.findViewById<RecyclerView>(R.id.contactForm).rows().isNotEmpty() }
        // Removed elsewhere while the form is open: the server refuses the save.
        app.backend.store().delete("clients", 1)
        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        app.waitForText(form, "Not found")
        // A failed save keeps the form open, so the user's edits are not lost.
        assertEquals(false, form.isFinishing)
    }

    @Test
    fun clientWithoutANameIsNotSent() {
        app.signIn()
        app.sync()
        // The client count is taken before the form opens, so the end can check that nothing was
        // added.
        val before = app.backend.store().all("clients").size
        val form = app.openClientForm(0)
        app.waitUntil { form.findViewById<RecyclerView>(R.id.contactForm).rows().isNotEmpty() }
        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        idle()
        val shown = ShadowDialog.getLatestDialog().window!!.decorView.texts()
        // Both name errors must show in one dialog, first name then last name, each on its own "-
        // " line.
        assertTrue(shown.toString(), "- " + form.getString(R.string.first_name_cant_be_blank) + "\n- " + form.getString(R.string.last_name_cant_be_blank) in shown)
        assertEquals(false, form.isFinishing)
        // The store still holds the same number of clients, so no request created one.
        assertEquals(before, app.backend.store().all("clients").size)
    }
}
