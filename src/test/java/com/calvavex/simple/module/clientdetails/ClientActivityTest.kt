/*
 * Helpers and Robolectric tests for the client screen: its tabs, its pages, and the phone, message
 * and email actions offered by its contact sheet. openClientScreen starts ClientActivity with a
 * ClientBundle the way the app does, and waits until the view pager has its adapter. Each contact
 * action goes through the same path, tapping a sheet row, then confirming the caution dialog, then
 * reading the intent the activity started or the clipboard. The steps must be in that order,
 * because tapSheetRowAndConfirm tells the confirmation apart from the sheet by checking which
 * dialog is the latest.
 */
package com.calvavex.simple.module.clientdetails

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity.Companion.EXTRA_DATA
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.tapSheetRow
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.waitForTexts
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the client screen the way Router.openClient does. */
fun TestApp.openClientScreen(clientId: Int): ClientActivity {
    val intent = Intent(app, ClientActivity::class.java).putExtra(EXTRA_DATA, ClientBundle(clientId, false))
    val activity = Robolectric.buildActivity(ClientActivity::class.java, intent).setup().get()
    // The decor view is laid out on every poll, so the pager gets its adapter and pages can be
    // measured.
    waitUntil { activity.window.decorView.layOut(); activity.findViewById<ViewPager>(R.id.viewpager).adapter != null }
    return activity
}

/** Taps a row of the open contact sheet, then the confirming button of the dialog it opens. */
fun tapSheetRowAndConfirm(app: TestApp, row: String, caution: String) {
    // Runs pending work first, so the sheet opened by the caller is the latest dialog when it is
    // captured.
    idle()
    val sheetDialog = ShadowDialog.getLatestDialog()
    tapSheetRow(row)
    val confirm = ShadowDialog.getLatestDialog()
    // The check is by identity, so only a new AlertDialog counts as the confirmation; the sheet
    // itself does not.
    check(confirm !== sheetDialog && confirm is AlertDialog) { "no dialog after $row" }
    // The caution text is expected as the first text in the dialog's view tree.
    assertEquals(caution, confirm.window!!.decorView.texts().first())
    (confirm as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    idle()
}

@RunWith(RobolectricTestRunner::class)
class ClientActivityTest {
    @get:Rule val app = TestApp()

    @Test
    fun clientScreenShowsItsTabsAndReachesTheClientByPhoneTextAndEmail() {
        app.signIn()
        val contact = app.addContact("Pat", "Lee", "pat.lee@example.test")
        // Links the new contact to client 1 as a parent and emergency contact, which the contacts
        // tab then lists.
        app.backend.store().update("clients", 1, obj("client_relationships",
            listOf(obj("id", 1, "related_client_id", contact["id"], "relationship_name", "parent", "emergency_contact", true))))
        // An invoice with 120 total and 120 remaining, so the overview's balance row shows
        // $120.00.
        Steps.addInvoice(app, "INV #3", 120.0, 120.0)
        app.sync()
        val activity = app.openClientScreen(1)

        assertEquals("Avery Lee", activity.supportActionBar?.title?.toString())
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Overview", "Details", "Contact info"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        // The balance row shows what the client owes once the client's billing info is loaded.
        app.waitForTexts(pager, "Billing type", "Stored documents", "0 stored", "$120.00")
        pager.currentItem = 1
        app.waitForTexts(pager, "avery.lee@example.test")
        pager.currentItem = 2
        idle()
        // The contacts page is found among the fragments as the single ClientContactsFragment.
        val contactsTab = activity.supportFragmentManager.fragments.filterIsInstance<com.calvavex.simple.module.clientdetails.clientcontacts.ClientContactsFragment>().single()
        app.waitForTexts(contactsTab.requireView(), "Pat Lee", "Parent and emergency contact")

        activity.findViewById<View>(R.id.callGroup).performClick()
        tapSheetRowAndConfirm(app, "Call (555) 010-2000", activity.getString(R.string.client_contact_dialog_call_phone_caution))
        val dial = shadowOf(activity).nextStartedActivity
        // Confirming the call opens the dialer with a tel: URI and does not place the call.
        assertEquals(Intent.ACTION_DIAL to "tel:(555) 010-2000", dial.action to dial.data.toString())

        activity.findViewById<View>(R.id.callGroup).performClick()
        tapSheetRowAndConfirm(app, "Send", activity.getString(R.string.client_contact_dialog_send_message_caution))
        val sms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // The number is checked on the decoded URI, because the smsto: URI may hold it
        // percent-encoded.
        assertTrue(sms.data.toString(), sms.data.toString().startsWith("smsto:") && "555" in android.net.Uri.decode(sms.data.toString()))

        activity.findViewById<View>(R.id.emailGroup).performClick()
        tapSheetRowAndConfirm(app, "Email avery.lee@example.test", activity.getString(R.string.client_contact_dialog_send_email_caution))
        val chooser = shadowOf(activity).nextStartedActivity
        // The email intent is wrapped in a chooser, so its addresses are read from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("avery.lee@example.test"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        activity.findViewById<View>(R.id.emailGroup).performClick()
        tapSheetRowAndConfirm(app, "Copy", activity.getString(R.string.client_contact_dialog_copy_email_caution))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("avery.lee@example.test", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun contactScreenHasOnlyItsContactInfoAndNoActions() {
        app.signIn()
        val contact = app.addContact("Pat", "Lee", "pat.lee@example.test")
        app.sync()
        // Opening a contact's own id, rather than a client's, gives the reduced screen.
        val activity = app.openClientScreen(contact["id"].asInt)
        assertEquals("Pat Lee", activity.supportActionBar?.title?.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tabs).visibility)
        assertEquals(listOf("Contact info"), (0 until activity.findViewById<ViewPager>(R.id.viewpager).adapter!!.count)
            .map { activity.findViewById<ViewPager>(R.id.viewpager).adapter!!.getPageTitle(it).toString() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fabAddMenu).visibility)
        app.waitForTexts(activity.findViewById(R.id.viewpager), "pat.lee@example.test")
    }
}
