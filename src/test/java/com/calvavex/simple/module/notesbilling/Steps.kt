package com.calvavex.simple.module.notesbilling

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appointment.AppointmentArgs
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.testing.TestApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Step helpers shared by the notes and billing tests. */
object Steps {
    /** The intent the last startActivity of the app (or of an activity) asked for. */
    fun startedIntent(app: TestApp, from: Activity? = null): Intent =
        (from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app.app).nextStartedActivity)
            ?: throw AssertionError("no activity was started")

    /** Starts the activity an intent names, as the system would. */
    fun <A : Activity> launch(intent: Intent): ActivityController<A> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * The app's Router as a screen has it (routerModule binds one per activity), here for a plain
     * host activity standing for the calling screen.
     */
    fun router(host: Activity = host()): Router = Router(host)

    /** A plain activity standing for the screen a Router call is made from. */
    fun host(): androidx.appcompat.app.AppCompatActivity =
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()

    /** Opens the appointment details screen the way the calendar does (Router.openAppointment). */
    fun <A : Activity> openAppointment(app: TestApp, appointmentId: Long): A {
        router().openAppointment(AppointmentArgs(appointmentId))
        return launch<A>(startedIntent(app)).get()
    }

    /** Lays a list out, scrolls to the first item that matches and clicks its row. */
    fun clickRow(list: RecyclerView, position: Int) {
        check(position >= 0) { "no such row" }
        layout(list)
        list.scrollToPosition(position)
        layout(list)
        val holder = list.findViewHolderForAdapterPosition(position) ?: throw AssertionError("row $position is not laid out")
        holder.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Lets pending main-thread work run, then lays the view out tall enough (6000 px) for every row. */
    fun layout(view: View) {
        ShadowLooper.idleMainLooper()
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /** Every text shown in a view tree, in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The last shown dialog that is still showing. */
    fun shownDialog(): Dialog? {
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
    }

    fun dialogTexts(): List<String> = shownDialog()?.window?.decorView?.let { texts(it) }.orEmpty()

    /** Clicks a button of the dialog shown last (DialogInterface.BUTTON_POSITIVE etc.). */
    fun clickDialogButton(which: Int) {
        val dialog = shownDialog() ?: throw AssertionError("no dialog is showing")
        val button = when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
            is android.app.AlertDialog -> dialog.getButton(which)
            else -> throw AssertionError("not an alert dialog: $dialog")
        }
        button.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Every view of a tree (the root first) that is of the given type. */
    inline fun <reified V : View> all(root: View): List<V> = tree(root).filterIsInstance<V>()

    /** Every view of a tree, the root first. */
    fun tree(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Clicks the row, in any list of the tree, that shows the given text (or the view of that row
     * with the given id, where the row takes clicks on a part of it).
     */
    fun clickRowShowing(root: View, text: String, part: Int? = null) {
        layout(root)
        for (list in all<RecyclerView>(root)) {
            val count = list.adapter?.itemCount ?: 0
            for (position in 0 until count) {
                list.scrollToPosition(position)
                layout(list)
                val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
                if (texts(row).any { it.contains(text) }) {
                    (part?.let { row.findViewById<View>(it) } ?: row).performClick()
                    ShadowLooper.idleMainLooper()
                    return
                }
            }
        }
        throw AssertionError("no row shows \"$text\"")
    }

    /** The shown dialog's view tree. */
    fun dialogView(): View = shownDialog()?.window?.decorView ?: throw AssertionError("no dialog is showing")

    /**
     * Opens an appointment's details, clicks the first row whose item matches and returns the
     * details screen with the intent that click started.
     */
    fun clickAppointmentRow(app: TestApp, appointmentId: Long, match: (Any?) -> Boolean): Pair<Activity, Intent> {
        val appointment = openAppointment<com.calvavex.simple.module.appointment.newdesign.AppointmentActivity>(app, appointmentId)
        val list = appointment.findViewById<RecyclerView>(com.calvavex.simple.R.id.appointmentListView)
        val adapter = list.adapter as com.calvavex.simple.adapter.base.CellBindingAdapter<*, *>
        app.waitUntil { adapter.items.any(match) }
        clickRow(list, adapter.items.indexOfFirst(match))
        return appointment to startedIntent(app, appointment)
    }

    /** An item of the screen's toolbar menu, once the main looper has built that menu. */
    fun menuItem(activity: Activity, id: Int): android.view.MenuItem {
        ShadowLooper.idleMainLooper()
        return all<androidx.appcompat.widget.Toolbar>(activity.window.decorView).firstNotNullOfOrNull { it.menu.findItem(id) }
            ?: shadowOf(activity).optionsMenu?.findItem(id)
            ?: throw AssertionError("no menu item ${activity.resources.getResourceEntryName(id)}")
    }

    /**
     * Waits until the screen (laid out in full) shows a text containing the given one; on time-out
     * the failure lists what the screen and its dialog do show.
     */
    fun waitForText(app: TestApp, screen: Activity, text: String, timeoutMillis: Long = 10_000) {
        try {
            app.waitUntil(timeoutMillis) {
                layout(screen.window.decorView)
                texts(screen.window.decorView).any { it.contains(text) } || dialogTexts().any { it.contains(text) }
            }
        } catch (e: IllegalStateException) {
            throw AssertionError("\"$text\" not shown; the screen shows ${texts(screen.window.decorView)}, the dialog ${dialogTexts()}")
        }
    }

    /** waitUntil for a screen: on time-out the failure lists what the screen and its dialog show. */
    fun waitFor(app: TestApp, screen: Activity, what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        try {
            app.waitUntil(timeoutMillis) { layout(screen.window.decorView); condition() }
        } catch (e: IllegalStateException) {
            throw AssertionError("$what did not happen; the screen shows ${texts(screen.window.decorView)}, the dialog ${dialogTexts()}")
        }
    }

    /**
     * FileProvider keeps the paths it resolved in a static cache; each Robolectric test has a new
     * data directory, so a path cached by an earlier test would not match this test's files.
     */
    fun forgetFileProviderPaths() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(cache.get(null)!!) { (cache.get(null) as MutableMap<*, *>).clear() }
    }
}
