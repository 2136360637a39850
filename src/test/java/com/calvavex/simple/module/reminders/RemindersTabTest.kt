/*
 * Seeds two reminders whose HTML titles link into the app, then opens the reminders tab. It checks
 * that only reminders of known types are listed and that every reminder ends up marked read on the
 * server. Tapping a row must follow its link to an appointment or a client. The swipe control must
 * hide a reminder both on the server and in the list.
 */
package com.calvavex.simple.module.reminders

import com.calvavex.simple.module.main.openTab
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReminderSwipeItemBinding
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.AppointmentActivity
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.clientdetails.ClientBundle
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RemindersTabTest {
    @get:Rule val app = TestApp()

    /**
     * Collects the list's rows laid out at the given size, so rows beyond the visible part are
     * included.
     */
    private fun rows(fragment: RemindersFragment): List<View> =
        fragment.requireView().findViewById<RecyclerView>(R.id.reminders_list).rows(480, 2000)

    /**
     * Picks the first row whose title contains the text, skipping rows with no title view.
     */
    private fun row(fragment: RemindersFragment, text: String) =
        rows(fragment).first { it.findViewById<TextView>(R.id.reminder_title)?.text?.toString()?.contains(text) == true }

    @Test
    fun remindersTabListsTheServersRemindersAndActsOnThem() {
        app.signIn()
        val now = Store.appDate(Date())
        synchronized(app.backend.store()) {
            val store = app.backend.store()
            // Gives client 2 the hashed id used in the billing link, so tapping that reminder
            // leads to client 2.
            store.update("clients", 2, Store.obj("hashed_id", "c2kim"))
            store.insert("reminders", Store.obj("title", "Progress note missing for <a href=\"/appointments/1?source=reminders\">Avery Lee</a>",
                "reminder_type", "PastApptWithoutNote", "group_title", "Notes", "is_hidden", false, "created_at", now))
            store.insert("reminders", Store.obj("title", "<a href=\"/clients/c2kim/billing\">Jordan Kim</a> has a balance",
                "reminder_type", "CLIENT_WITH_BALANCE", "group_title", "Billing", "is_hidden", false, "created_at", now))
        }
        app.sync()
        val (main, tab) = openTab<RemindersFragment>(R.id.tab_reminders)
        // two rows: the seed's third reminder is of a type the app does not know and is left out
        app.waitUntil { rows(tab).count { it.findViewById<TextView>(R.id.reminder_title) != null } == 2 }
        // Every reminder in the store, including the one that is not listed, must become is_read.
        app.waitUntil { app.backend.store().all("reminders").all { Store.bool(it, "is_read") } }

        // The link /appointments/1 opens AppointmentActivity for appointment 1.
        ReminderSwipeItemBinding.bind(row(tab, "Progress note missing")).groupContentRoot.performClick()
        assertEquals(1L, main.nextStarted(AppointmentActivity::class.java).getParcelableExtra<appointment.AppointmentArgs>("EXTRA_DATA")!!.appointmentId)
        ReminderSwipeItemBinding.bind(row(tab, "has a balance")).groupContentRoot.performClick()
        assertEquals(2, main.nextStarted(ClientActivity::class.java).getParcelableExtra<ClientBundle>("EXTRA_DATA")!!.clientId)

        // hiding a reminder: the server keeps it hidden, the list drops it
        ReminderSwipeItemBinding.bind(row(tab, "has a balance")).swipeControls.root.performClick()
        app.waitUntil { Store.bool(app.backend.store().all("reminders").last(), "is_hidden") }
        app.waitUntil { rows(tab).none { it.findViewById<TextView>(R.id.reminder_title)?.text?.contains("has a balance") == true } }
    }
}
