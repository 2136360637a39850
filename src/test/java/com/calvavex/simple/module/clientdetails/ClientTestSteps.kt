package com.calvavex.simple.module.clientdetails

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lays the list out so its rows exist as child views, and gives them top to bottom. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 6000)
    return (0 until childCount).map { getChildAt(it) }
}

/** Measures and lays out a view tree (a dialog's window is not laid out under the paused looper). */
fun View.layOut() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Waits until the view shows the texts, telling what it shows instead when it does not. */
fun com.calvavex.simple.testing.TestApp.waitForTexts(view: View, vararg wanted: String) {
    try {
        waitUntil { view.layOut(); view.texts().let { shown -> wanted.all { w -> shown.any { w in it } } } }
    } catch (e: IllegalStateException) {
        throw AssertionError("${wanted.toList()} not shown; shown: ${view.texts()}", e)
    }
}

/** The non-empty texts of the visible text views under a view, in layout order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The first view under this one whose text is the given one. */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Picks an option in the open option sheet (SheetDialogFragment) and presses Done. */
fun pickSheetOption(option: String) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
    sheet.findViewById<RecyclerView>(com.calvavex.simple.R.id.bottom_sheet_items).rows()
    checkNotNull(sheet.withText(option)) { "no $option in ${sheet.texts()}" }.performClick()
    sheet.findViewById<View>(com.calvavex.simple.R.id.done).performClick()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Taps a row of the open text sheet (BottomSheetSingleTextChooseDialog and the like). */
fun tapSheetRow(row: String) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
    sheet.findViewById<RecyclerView>(com.calvavex.simple.R.id.bottom_sheet_items).rows()
    checkNotNull(sheet.withText(row)) { "no $row in ${sheet.texts()}" }.performClick()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Lets the device answer a system picker intent (ACTION_OPEN_DOCUMENT), as a files app would. */
fun registerDocumentPicker(context: android.content.Context) {
    val picker = android.content.ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity")
    val pm = org.robolectric.Shadows.shadowOf(context.packageManager)
    pm.addActivityIfNotPresent(picker)
    pm.addIntentFilterForActivity(picker, android.content.IntentFilter(android.content.Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(android.content.Intent.CATEGORY_OPENABLE)
        addCategory(android.content.Intent.CATEGORY_DEFAULT)
        addDataType("*/*")
    })
}

/** What the app did and showed: the requests the backend got, the latest dialog and toast. */
fun com.calvavex.simple.testing.TestApp.diagnose(): String {
    val requests = backend.takeRequests().joinToString("\n  ") { "${it.method} ${it.path}" }
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.texts()
    val toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
    return "requests:\n  $requests\nlatest dialog: $dialog\nlatest toast: $toast"
}

/** waitUntil, telling what the app did when the condition is not met. */
fun com.calvavex.simple.testing.TestApp.waitFor(what: String, condition: () -> Boolean) {
    try {
        waitUntil(condition = condition)
    } catch (e: IllegalStateException) {
        throw AssertionError("$what not reached; ${diagnose()}", e)
    }
}

/**
 * FileProvider keeps its roots in a static cache, which would still point at an earlier test's
 * data directory: cleared so this test's files are found.
 */
fun forgetFileProviderRoots() {
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .let { (it.get(null) as MutableMap<*, *>).clear() }
}
