package com.calvavex.simple.module.reminders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReminderSwipeItemBinding
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.AppointmentActivity
import com.calvavex.simple.module.calendar.nextStarted
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.clientdetails.ClientBundle
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RemindersTabTest {
    @get:Rule val app = TestApp()

    private fun rows(fragment: RemindersFragment): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.reminders_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun row(fragment: RemindersFragment, text: String) =
        rows(fragment).first { it.findViewById<TextView>(R.id.reminder_title)?.text?.toString()?.contains(text) == true }

    @Test
    fun remindersTabListsTheServersRemindersAndActsOnThem() {
        app.signIn()
        val now = Store.appDate(Date())
        synchronized(app.backend.store()) {
            val store = app.backend.store()
            store.update("clients", 2, Store.obj("hashed_id", "c2kim"))
            store.insert("reminders", Store.obj("title", "Progress note missing for <a href=\"/appointments/1?source=reminders\">Avery Lee</a>",
                "reminder_type", "PastApptWithoutNote", "group_title", "Notes", "is_hidden", false, "created_at", now))
            store.insert("reminders", Store.obj("title", "<a href=\"/clients/c2kim/billing\">Jordan Kim</a> has a balance",
                "reminder_type", "CLIENT_WITH_BALANCE", "group_title", "Billing", "is_hidden", false, "created_at", now))
        }
        app.sync()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_reminders
        val tab = main.supportFragmentManager.fragments.filterIsInstance<RemindersFragment>().single()
        app.waitUntil { rows(tab).count { it.findViewById<TextView>(R.id.reminder_title) != null } == 2 }
        // the seed's reminder is of a type the app does not know: left out
        assertTrue(app.backend.store().all("reminders").filter { !Store.bool(it, "is_hidden") }.size == 3)
        app.waitUntil { app.backend.store().all("reminders").all { Store.bool(it, "is_read") } }

        ReminderSwipeItemBinding.bind(row(tab, "Progress note missing")).groupContentRoot.performClick()
        assertEquals(1L, nextStarted(main, AppointmentActivity::class.java).getParcelableExtra<appointment.AppointmentArgs>("EXTRA_DATA")!!.appointmentId)
        ReminderSwipeItemBinding.bind(row(tab, "has a balance")).groupContentRoot.performClick()
        assertEquals(2, nextStarted(main, ClientActivity::class.java).getParcelableExtra<ClientBundle>("EXTRA_DATA")!!.clientId)

        // hiding a reminder: the server keeps it hidden, the list drops it
        ReminderSwipeItemBinding.bind(row(tab, "has a balance")).swipeControls.root.performClick()
        app.waitUntil { Store.bool(app.backend.store().all("reminders").last(), "is_hidden") }
        app.waitUntil { rows(tab).none { it.findViewById<TextView>(R.id.reminder_title)?.text?.contains("has a balance") == true } }
    }
}
