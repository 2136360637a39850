/*
 * Shared test helpers that reach screens the way the app does and put fixture records into the
 * backend store. Navigation runs from a Router call to the intent it starts and then to open();
 * clickAppointmentRow is the base for row clicks. It opens an appointment's details, waits for the
 * list's items, clicks the matching row and returns the intent that row started, which
 * openFromAppointmentRow and addNoteFromAppointment check and launch. Row clicks rely on layout,
 * which idles the main looper and lays views out 6000 px tall so rows exist as views. addNote and
 * addInvoice write straight to the store, so tests sync afterwards for the app to see them.
 */
package com.calvavex.simple.module.notesbilling

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appointment.AppointmentArgs
import backend.Store
import backend.Store.obj
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentAddNoteCell
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.texts
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Step helpers shared by the notes and billing tests. */
object Steps {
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
        // Each call builds a new host activity; the intent it starts is taken through
        // app.app.nextStarted and launched by open.
        router().openAppointment(AppointmentArgs(appointmentId))
        return open<A>(app.app.nextStarted()).get()
    }

    /** Lays a list out, scrolls to the first item that matches and clicks its row. */
    fun clickRow(list: RecyclerView, position: Int) {
        // indexOfFirst gives -1 when nothing matches, which this check turns into a plain failure.
        check(position >= 0) { "no such row" }
        // Layout runs before and after scrolling: the first pass sizes the list, and the second
        // binds the row at the scrolled position so that findViewHolderForAdapterPosition can
        // return it.
        layout(list)
        list.scrollToPosition(position)
        layout(list)
        val holder = list.findViewHolderForAdapterPosition(position) ?: throw AssertionError("row $position is not laid out")
        holder.itemView.performClick()
        // Runs work posted by the click, so any activity it starts is recorded before the caller
        // looks for it.
        idle()
    }

    /** Lets pending main-thread work run, then lays the view out tall enough (6000 px) for every row. */
    fun layout(view: View) {
        idle()
        // Without the extra height the list would bind only the rows that fit on screen.
        view.layOut(height = 6000)
    }

    /**
     * Clicks the row, in any list of the tree, that shows the given text (or the view of that row
     * with the given id, where the row takes clicks on a part of it).
     */
    fun clickRowShowing(root: View, text: String, part: Int? = null) {
        layout(root)
        // Lists are searched in the order all returns them, and the first row whose texts contain
        // the text as a substring wins, so a short text can match a longer row.
        for (list in root.all<RecyclerView>()) {
            // A list without an adapter counts as empty.
            val count = list.adapter?.itemCount ?: 0
            for (position in 0 until count) {
                list.scrollToPosition(position)
                layout(list)
                // A row that is still not bound after the scroll is skipped.
                val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
                // shownOnly = false lets text in hidden views match too.
                if (row.texts(shownOnly = false).any { it.contains(text) }) {
                    (part?.let { row.findViewById<View>(it) } ?: row).performClick()
                    idle()
                    return
                }
            }
        }
        throw AssertionError("no row shows \"$text\"")
    }

    /**
     * Opens an appointment's details, clicks the first row whose item matches and returns the
     * details screen with the intent that click started.
     */
    fun clickAppointmentRow(app: TestApp, appointmentId: Long, match: (Any?) -> Boolean): Pair<Activity, Intent> {
        val appointment = openAppointment<com.calvavex.simple.module.appointment.newdesign.AppointmentActivity>(app, appointmentId)
        val list = appointment.findViewById<RecyclerView>(com.calvavex.simple.R.id.appointmentListView)
        val adapter = list.adapter as com.calvavex.simple.adapter.base.CellBindingAdapter<*, *>
        // The list fills only after the details load, so the wait lasts until an item in the
        // adapter matches.
        app.waitUntil { adapter.items.any(match) }
        clickRow(list, adapter.items.indexOfFirst(match))
        // nextStarted returns the intent the click started, paired with the details screen.
        return appointment to appointment.nextStarted()
    }

    /** Clicks the first row of an appointment's details whose item matches and starts the screen it asks for, checking its class. */
    fun <A : Activity> openFromAppointmentRow(app: TestApp, appointmentId: Long, screen: Class<A>, match: (Any?) -> Boolean): A {
        val (_, intent) = clickAppointmentRow(app, appointmentId, match)
        // Comparing the component class fails with a clear message before a wrong screen is
        // started.
        assertEquals(screen.name, intent.component?.className)
        return open(intent, screen).get()
    }

    /** Clicks the appointment's add-note row of that type and starts the editor it asks for, checking its class. */
    fun <A : Activity> addNoteFromAppointment(app: TestApp, appointmentId: Long, type: AppointmentAddNoteCell.AddNoteType, screen: Class<A>): A =
        openFromAppointmentRow(app, appointmentId, screen) { it is AppointmentAddNoteCell.AppointmentAddNoteHolder && it.addNoteType == type }

    /** Stores a note of client 1's appointment 1, written now and unsigned, with any extra fields; gives it as stored. */
    fun addNote(app: TestApp, type: String, text: String, locked: Boolean = false, extra: JsonObject = JsonObject()): JsonObject =
        app.backend.store().insert(
            "notes", obj(
                "appointment_id", 1, "client_id", 1, "notable_id", 1, "notable_type", "Appointment",
                "when", Store.now(), "type", type, "text", text, "locked", locked, "note_signatures", JsonArray()
            ).also { o -> extra.entrySet().forEach { o.add(it.key, it.value) } }
        )

    /** Stores a version-2 invoice of a client's appointment issued now (itemized as its 120 session if asked), with any more fields. */
    fun addInvoice(
        app: TestApp, name: String, total: Double, remaining: Double, vararg more: Any?,
        clientId: Int = 1, appointmentId: Int = 1, itemized: Boolean = false
    ): JsonObject {
        // Not itemized gives no extra fields; itemized gives the key "invoice_items" and a
        // one-item array, e.g. one 120.0 line on the given appointment, spread into obj.
        val items = if (!itemized) emptyArray<Any?>() else arrayOf<Any?>("invoice_items",
            JsonArray().apply { add(obj("id", 1, "appointment_id", appointmentId, "amount", 120.0, "description", "Psychotherapy, 45 min")) })
        // more is spread after the fixed fields as further key/value pairs.
        return app.backend.store().insert(
            "invoices", obj(
                "client_id", clientId, "display_name", name, "appointment_ids", listOf(appointmentId), *items,
                "total_amount", total, "remaining_amount", remaining, "issue_date", Store.now(), "version", 2, *more
            )
        )
    }

    /** An item of the screen's toolbar menu, once the main looper has built that menu. */
    fun menuItem(activity: Activity, id: Int): android.view.MenuItem {
        // Idling first lets a menu built on the main looper exist before the lookup.
        idle()
        // Every toolbar in the window is searched first, then the shadow's options menu, and the
        // lookup fails naming the id's resource entry.
        return activity.window.decorView.all<androidx.appcompat.widget.Toolbar>().firstNotNullOfOrNull { it.menu.findItem(id) }
            ?: shadowOf(activity).optionsMenu?.findItem(id)
            ?: throw AssertionError("no menu item ${activity.resources.getResourceEntryName(id)}")
    }
}
