/*
 * Shared steps for client-screen tests: registering a system document picker, adding a contact
 * record, and opening a client screen to tap a row or start adding a document. Each helper that
 * opens a screen waits for the view it touches before clicking it, and returns the activity for
 * later checks.
 */
package com.calvavex.simple.module.clientdetails

import android.app.Activity
import android.view.View
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Lets the device answer a system picker intent (ACTION_OPEN_DOCUMENT), as a files app would. */
fun registerDocumentPicker(context: android.content.Context) {
    // A component for the document picker, so that ACTION_OPEN_DOCUMENT resolves to an activity.
    val picker = android.content.ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity")
    val pm = org.robolectric.Shadows.shadowOf(context.packageManager)
    // The activity is added before its intent filter is attached to it.
    pm.addActivityIfNotPresent(picker)
    pm.addIntentFilterForActivity(picker, android.content.IntentFilter(android.content.Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(android.content.Intent.CATEGORY_OPENABLE)
        addCategory(android.content.Intent.CATEGORY_DEFAULT)
        // The filter takes any MIME type with the openable and default categories, so an
        // open-document intent for any type resolves.
        addDataType("*/*")
    })
}

/** Adds a client to the backend as a contact (this_type ClientContact); gives its record. */
fun TestApp.addContact(firstName: String, lastName: String, email: String?): JsonObject =
    backend.addClient(firstName, lastName, email).also { backend.store().update("clients", it["id"], obj("this_type", "ClientContact")) }

/** Opens a client's screen and taps a row of its overview once that row is shown; gives the client screen. */
fun TestApp.tapClientRow(clientId: Int, rowId: Int): ClientActivity {
    val client = openClientScreen(clientId)
    val row = client.findViewById<View>(rowId)
    // The row is clicked only once it is shown, since overview rows appear after the client's data
    // loads.
    waitUntil { row.isShown }
    row.performClick()
    idle()
    return client
}

/** Opens a client's screen, taps its add-document button and starts the screen it asks for, checking its class. */
fun <A : Activity> TestApp.addDocumentFor(clientId: Int, screen: Class<A>): A {
    val client = openClientScreen(clientId)
    // Polls with a label that names what was being waited for when the wait fails.
    waitFor("add document button") { client.findViewById<View>(R.id.fabAddDocument).visibility == View.VISIBLE }
    client.findViewById<View>(R.id.fabAddDocument).performClick()
    idle()
    val next = shadowOf(client).nextStartedActivity
    assertEquals(screen.name, next.component?.className)
    return Robolectric.buildActivity(screen, next).setup().get()
}
