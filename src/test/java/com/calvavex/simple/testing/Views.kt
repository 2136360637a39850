/*
 * Extension functions the Robolectric tests use to find and drive what a screen shows. Lookups
 * walk the view tree recursively, after a forced layout where lists are involved, since a
 * RecyclerView only creates rows once measured; actions end with idle so the main looper runs what
 * a tap posted. The wait helpers wrap TestApp.waitUntil and turn its IllegalStateException on
 * time-out into an AssertionError listing the requests, dialog and toast.
 */
package com.calvavex.simple.testing

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/* Step helpers every test shares: views, lists, dialogs, sheets and started screens. */

/** Lets the main looper run the work that is due. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Measures and lays out a view tree at a fixed size (a window is not laid out under the paused looper). */
fun View.layOut(width: Int = 1080, height: Int = 1920) {
    // EXACTLY specs force the given size whatever the views ask for; the 1080 × 1920 default is a
    // phone screen in pixels.
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, width, height)
}

/** Whether the sibling views with these ids (laid out) stand each below the one before, in this order. */
fun View.stacked(vararg ids: Int): Boolean = ids.map { findViewById<View>(it) }.zipWithNext().all { (a, b) -> a.bottom <= b.top }

/** Lays a list out (by default tall enough to hold every row) and gives its rows, top to bottom. */
fun RecyclerView.rows(width: Int = 1080, height: Int = 6000): List<View> {
    // The 6000 px default height lets RecyclerView bind every row rather than only a screen's
    // worth, so childCount counts them all; a list taller than that still gives only its first
    // rows.
    layOut(width, height)
    return (0 until childCount).map { getChildAt(it) }
}

/** The texts each row of a list shows (hidden views included), top to bottom. */
fun RecyclerView.rowTexts(): List<List<String>> = rows().map { it.texts(shownOnly = false) }

/** The row of a list that shows the given text (hidden views included). */
fun RecyclerView.rowWithText(text: String): View {
    val rows = rows()
    // Whole texts only: a row whose text merely contains the wanted one does not match.
    return rows.firstOrNull { text in it.texts(shownOnly = false) }
        ?: throw AssertionError("no row '$text' in ${rows.map { it.texts(shownOnly = false) }}")
}

/** The non-empty texts of the text views under a view, in layout order; of the visible ones only unless told otherwise. */
fun View.texts(shownOnly: Boolean = true): List<String> = when {
    // A hidden parent hides its whole subtree, since its children are never visited.
    shownOnly && visibility != View.VISIBLE -> emptyList()
    // An empty TextView contributes nothing.
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    // Depth-first in child order, so a parent's texts all come before its next sibling's.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(shownOnly) }
    else -> emptyList()
}

/** The first view under this one whose text is the given one. */
fun View.withText(text: String): View? = when {
    // Exact match, hidden views included; depth-first, the first match in child order wins.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Taps the item's button on the screen's toolbar (laid out at phone size), as a user does; fails when the bar does not show it enabled. */
fun Activity.tapMenu(id: Int) {
    idle()
    // Lays the window out so the toolbar's item views exist and isShown can be judged.
    window.decorView.layOut()
    // Items moved into the overflow menu have no ActionMenuItemView on the bar, so they are not
    // found here.
    window.decorView.all<androidx.appcompat.view.menu.ActionMenuItemView>().firstOrNull { it.itemData.itemId == id && it.isShown && it.isEnabled }?.performClick()
        ?: throw AssertionError("the bar shows no enabled ${resources.getResourceEntryName(id)}: ${window.decorView.all<androidx.appcompat.widget.Toolbar>().map { it.texts() }}")
    idle()
}

/** Every view of a tree, the root first. */
fun View.tree(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

/** Every view of a tree (the root first) that is of the given type. */
inline fun <reified V : View> View.all(): List<V> = tree().filterIsInstance<V>()

/** The intent of the next screen the app started (after due main-looper work), checked to be of the given class if one is given. */
fun Context.nextStarted(expected: Class<out Activity>? = null): Intent {
    idle()
    // Reads the application's shadow, so starts from any context are seen; nextStartedActivity
    // removes the intent it returns, so each call gives the next one.
    val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: throw AssertionError("no activity started")
    if (expected != null) assertEquals(expected.name, next.component?.className)
    return next
}

/** Opens the screen that an intent names (of the class the intent names unless given), as the system would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent, cls: Class<T> = Class.forName(intent.component!!.className) as Class<T>): ActivityController<T> =
    Robolectric.buildActivity(cls, intent).setup()

/** Starts the screen an earlier one asked for (its next started intent), checking its class. */
fun <T : Activity> startedFrom(from: Activity, type: Class<T>): T = open(from.nextStarted(type), type).get()

/** The last shown dialog that is still showing, once due main-looper work has run. */
fun shownDialog(): Dialog? {
    idle()
    // getShownDialogs also keeps dialogs since dismissed, so isShowing filters them out and the
    // last one still showing is the top one.
    return ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
}

/** The shown dialog's view tree. */
fun dialogView(): View = shownDialog()?.window?.decorView ?: throw AssertionError("no dialog is showing")

/** The texts of the shown dialog, hidden views included. */
fun dialogTexts(): List<String> = shownDialog()?.window?.decorView?.texts(shownOnly = false).orEmpty()

/** Presses a button (DialogInterface.BUTTON_...) of the alert dialog shown last, and lets it report. */
fun clickDialogButton(which: Int) {
    val dialog = shownDialog() ?: throw AssertionError("no dialog is showing")
    // Both AlertDialog types are handled, as the AppCompat one does not extend the platform one.
    val button = when (dialog) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
        is android.app.AlertDialog -> dialog.getButton(which)
        else -> throw AssertionError("not an alert dialog: $dialog")
    }
    button.performClick()
    // Lets the button's listener and what it posts run before the caller checks.
    idle()
}

/** Taps the row showing the text in the bottom sheet shown last (its bottom_sheet_items list), then its Done button if asked. */
fun tapSheetRow(row: String, done: Boolean = false) {
    idle()
    // The latest dialog whether or not still showing, unlike shownDialog.
    val sheet = ShadowDialog.getLatestDialog().window!!.decorView
    // Laying the sheet's list out, when it has one, creates its rows so withText can find them.
    sheet.findViewById<RecyclerView>(com.calvavex.simple.R.id.bottom_sheet_items)?.rows()
    checkNotNull(sheet.withText(row)) { "no $row in ${sheet.texts()}" }.performClick()
    // Done is pressed after the row, so the selection exists before the sheet closes.
    if (done) sheet.findViewById<View>(com.calvavex.simple.R.id.done).performClick()
    idle()
}

/**
 * FileProvider keeps the paths it resolved in a static cache; each Robolectric test has a new
 * data directory, so a path cached by an earlier test would not match this test's files.
 */
fun forgetFileProviderPaths() {
    // Reflection, because the cache field is private and static.
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    // Clears the map while holding its lock.
    synchronized(cache.get(null)!!) { (cache.get(null) as MutableMap<*, *>).clear() }
}

/** What the app did and showed: the requests the backend got, the latest dialog and toast. */
fun TestApp.diagnose(): String {
    // takeRequests is also used to clear the record before a step, so the list holds the requests
    // since the last take.
    val requests = backend.takeRequests().joinToString("\n  ") { "${it.method} ${it.path}" }
    // Visible texts only, of the latest dialog even if dismissed; null when no dialog was ever
    // shown.
    val dialog = ShadowDialog.getLatestDialog()?.window?.decorView?.texts()
    val toast = ShadowToast.getTextOfLatestToast()
    return "requests:\n  $requests\nlatest dialog: $dialog\nlatest toast: $toast"
}

/**
 * waitUntil that tells on time-out what the app did; with a screen, the screen is laid out in full
 * (6000 px) each round and the failure also lists what it and its dialog show.
 */
fun TestApp.waitFor(what: String, screen: Activity? = null, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    try {
        waitUntil(timeoutMillis) { screen?.let { idle(); it.window.decorView.layOut(height = 6000) }; condition() }
    } catch (e: IllegalStateException) {
        // Hidden views included here, unlike the dialog texts diagnose adds.
        val shown = screen?.let { "the screen shows ${it.window.decorView.texts(shownOnly = false)}, the dialog ${dialogTexts()}; " }.orEmpty()
        // The time-out exception is kept as the cause.
        throw AssertionError("$what not reached; $shown${diagnose()}", e)
    }
}

/** Waits until the screen (laid out in full) or its dialog shows a text containing the given one. */
fun TestApp.waitForText(screen: Activity, text: String, timeoutMillis: Long = 10_000) =
    waitFor("\"$text\" shown", screen, timeoutMillis) {
        // Containment, not equality: "Saved" also matches "Saved 3 items", on either the screen or
        // its dialog.
        screen.window.decorView.texts(shownOnly = false).any { it.contains(text) } || dialogTexts().any { it.contains(text) }
    }

/** Waits until the view shows the texts, telling what it shows instead when it does not. */
fun TestApp.waitForTexts(view: View, vararg wanted: String) {
    try {
        // Each wanted string must be contained in some visible text, at the default 1080 × 1920
        // layout each round; for example, wanted "Lee" is met by shown "Lee Chen".
        waitUntil { view.layOut(); view.texts().let { shown -> wanted.all { w -> shown.any { w in it } } } }
    } catch (e: IllegalStateException) {
        throw AssertionError("${wanted.toList()} not shown; shown: ${view.texts()}", e)
    }
}
