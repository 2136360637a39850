/*
 * Tests the contact form activity as the contacts tab of client 1's form opens it. openContactForm
 * calls Router.openContactForm with a view state and a list location, takes the recorded start
 * intent and builds the form from it. The form is a RecyclerView of fields, so field() finds the
 * row holding a given view id, and pick() chooses an item in the latest list dialog. Results are
 * read from the finished activity's result code and the contact, location and shouldDestroy
 * extras. Those extras tell the caller which contact to add, replace or remove, and where.
 */
package com.calvavex.simple.module.contactform

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.module.clientform.openClientFormContacts
import com.calvavex.simple.module.clientform.model.viewstate.ContactViewState
import com.calvavex.simple.module.clientformtabcontacts.ClientFormContactsFragment
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.texts
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContactFormActivityTest {
    @get:Rule val app = TestApp()

    /** Opens the contact form with Router.openContactForm from the contacts tab of client 1's form. */
    private fun openContactForm(state: ContactViewState, location: Int): ContactFormActivity {
        app.signIn()
        app.sync()
        val form = app.openClientFormContacts(1)
        val contacts = form.supportFragmentManager.fragments.filterIsInstance<ClientFormContactsFragment>().single()
        // The call only records a start on the client form; that intent is what builds the contact
        // form below.
        Router(form).openContactForm(contacts, state, location, 124)
        val intent = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(ContactFormActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ContactFormActivity::class.java, intent).setup().get()
    }

    private fun ContactFormActivity.list() = findViewById<RecyclerView>(R.id.contactFormListView)

    /** The row of the form's list holding the view with the id. */
    private fun ContactFormActivity.field(id: Int): View =
        checkNotNull(list().rows().firstNotNullOfOrNull { it.findViewById<View>(id) }) { "no field $id" }

    private fun AlertDialog.pick(position: Int) {
        // Clicking an item of the dialog's list view selects it; performItemClick accepts a null
        // view.
        listView.performItemClick(null, position, position.toLong())
        idle()
    }

    private fun saveEnabled(form: ContactFormActivity): Boolean {
        // Queued main-looper work runs before reading, so the save item reflects the last change.
        idle()
        return form.saveItem.isEnabled
    }

    @Test
    fun contactIsFilledInAndReturnedToTheCaller() {
        // A blank state with location 3, which must come back unchanged in the result.
        val form = openContactForm(ContactViewState(), 3)
        assertEquals(listOf("First name", "Last name", "Relationship"), listOf(R.id.contact_first_nameWrapper, R.id.contact_last_nameWrapper,
            R.id.contact_relationshipWrapper).map { (form.field(it) as TextInputLayout).hint.toString() })
        (form.field(R.id.contact_first_name) as EditText).setText("Pat")
        (form.field(R.id.contact_last_name) as EditText).setText("Lee")
        // The title follows the typed first and last name.
        assertEquals("Pat Lee", form.supportActionBar?.title.toString())
        // A contact type is required: save stays off until one is picked.
        assertFalse(saveEnabled(form))
        form.field(R.id.typeWrapper).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).pick(1)
        assertTrue(saveEnabled(form))
        assertEquals(listOf("Contact type", "Family member"), form.field(R.id.typeWrapper).texts())

        form.field(R.id.consentWrapper).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).pick(1)
        // The first row with a group action holder adds a phone entry, whose input then appears in
        // the list.
        form.list().rows().first { it.findViewById<View>(R.id.group_action_holder) != null }
            .findViewById<View>(R.id.group_action_holder).performClick()
        (form.field(R.id.input_phone) as EditText).setText("5551234567")
        // Index 1 picks the second such holder, which adds an email entry.
        form.list().rows().filter { it.findViewById<View>(R.id.group_action_holder) != null }[1]
            .findViewById<View>(R.id.group_action_holder).performClick()
        (form.field(R.id.input_email) as EditText).setText("pat.lee@example.test")

        // Saving finishes the form with RESULT_OK and the filled state in the contact extra.
        shadowOf(form).clickMenuItem(R.id.saveContactItem)
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val result = shadowOf(form).resultIntent
        val contact = result.getSerializableExtra("contact") as ContactViewState
        with(contact.fullNameHolder) {
            assertEquals(listOf("Pat", "Lee", "Family member", true), listOf(firstName, lastName, type, consentSigned))
        }
        // The ten typed digits are stored formatted as (555) 123-4567.
        assertEquals("(555) 123-4567", contact.phones.itemsList.single().number)
        assertEquals("pat.lee@example.test", contact.emails.itemsList.single().address)
        assertEquals(3, result.getIntExtra("location", -1))
        // The default passed is true, so only an extra actually set to false passes.
        assertEquals(false, result.getBooleanExtra("shouldDestroy", true))
    }

    @Test
    fun contactIsDeletedOnlyOnceConfirmed() {
        // The state has externalId 8 and a name, and for it the delete button is expected visible.
        val state = ContactViewState().apply { externalId = 8; fullNameHolder.firstName = "Sam"; fullNameHolder.lastName = "Roe" }
        val form = openContactForm(state, 2)
        val delete = form.findViewById<View>(R.id.deleteButton)
        assertEquals(View.VISIBLE, delete.visibility)

        delete.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(form.isFinishing)

        delete.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(form.isFinishing)
        // A delete leaves as a cancel; only shouldDestroy tells the caller to remove the contact.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).resultCode)
        val result = shadowOf(form).resultIntent
        assertEquals(8, (result.getSerializableExtra("contact") as ContactViewState).externalId)
        assertEquals(2, result.getIntExtra("location", -1))
        // The default passed is false, so only an extra actually set to true passes.
        assertEquals(true, result.getBooleanExtra("shouldDestroy", false))
    }
}
