package com.calvavex.simple.module.notesbilling

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appointment.AppointmentArgs
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.texts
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
        router().openAppointment(AppointmentArgs(appointmentId))
        return open<A>(app.app.nextStarted()).get()
    }

    /** Lays a list out, scrolls to the first item that matches and clicks its row. */
    fun clickRow(list: RecyclerView, position: Int) {
        check(position >= 0) { "no such row" }
        layout(list)
        list.scrollToPosition(position)
        layout(list)
        val holder = list.findViewHolderForAdapterPosition(position) ?: throw AssertionError("row $position is not laid out")
        holder.itemView.performClick()
        idle()
    }

    /** Lets pending main-thread work run, then lays the view out tall enough (6000 px) for every row. */
    fun layout(view: View) {
        idle()
        view.layOut(height = 6000)
    }

    /**
     * Clicks the row, in any list of the tree, that shows the given text (or the view of that row
     * with the given id, where the row takes clicks on a part of it).
     */
    fun clickRowShowing(root: View, text: String, part: Int? = null) {
        layout(root)
        for (list in root.all<RecyclerView>()) {
            val count = list.adapter?.itemCount ?: 0
            for (position in 0 until count) {
                list.scrollToPosition(position)
                layout(list)
                val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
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
        app.waitUntil { adapter.items.any(match) }
        clickRow(list, adapter.items.indexOfFirst(match))
        return appointment to appointment.nextStarted()
    }

    /** An item of the screen's toolbar menu, once the main looper has built that menu. */
    fun menuItem(activity: Activity, id: Int): android.view.MenuItem {
        idle()
        return activity.window.decorView.all<androidx.appcompat.widget.Toolbar>().firstNotNullOfOrNull { it.menu.findItem(id) }
            ?: shadowOf(activity).optionsMenu?.findItem(id)
            ?: throw AssertionError("no menu item ${activity.resources.getResourceEntryName(id)}")
    }
}
