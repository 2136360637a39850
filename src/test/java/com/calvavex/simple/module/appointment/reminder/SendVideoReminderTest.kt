/*
 * Makes appointment 2 a video appointment, opens its details and follows share, then send
 * reminder, to SendVideoReminderActivity. There it checks the single client row, its layout, the
 * preset e-mail and text switches, and how the send menu item is enabled. It then sends and checks
 * that the backend recorded one reminder per channel. Finally it passes the reminder screen's
 * result back to the details and reads the confirmation dialog.
 */
package com.calvavex.simple.module.appointment.reminder

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.adapter.StartVideoCell
import com.calvavex.simple.module.appointment.newdesign.cellView
import com.calvavex.simple.module.appointment.newdesign.openDetails
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.stacked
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
class SendVideoReminderTest {
    @get:Rule val app = TestApp()

    @Test
    fun videoReminderGoesToTheClientsConsentedEmailAndTextAndIsConfirmed() {
        app.signIn()
        // The new video office becomes office 2, and appointment 2 points at it with a room URL,
        // which gives the details a video cell. Both changes are made under the store's monitor.
        synchronized(app.backend.store()) {
            val store = app.backend.store()
            store.insert("offices", Store.obj("practice_id", 1, "display_name", "Video Room", "color", "2",
                "location_type", "video", "is_deleted", false, "billing_only", false))
            store.update("appointments", 2, Store.obj("office_id", 2, "video_room_url", "https://video.invalid/room/7"))
        }
        val (main, calendar) = app.openCalendar()
        val details = app.openDetails(main, calendar, 2)
        details.cellView(StartVideoCell.StartVideoHolder::class.java).findViewById<View>(R.id.shareButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sendReminder).performClick()
        // The same request intent is passed to receiveResult later on, so the details can match
        // the result to it.
        val request = shadowOf(details).nextStartedActivity
        assertEquals(SendVideoReminderActivity::class.java.name, request.component?.className)
        val screen = Robolectric.buildActivity(SendVideoReminderActivity::class.java, request).setup().get()

        // the client; e-mail (consent given) and text (a phone that takes texts) are chosen already, and without them nothing can be sent
        val list = screen.findViewById<RecyclerView>(R.id.sendReminderList)
        // The row appears after the screen starts, so the test waits for the one client row before
        // layout.
        app.waitUntil { list.adapter?.itemCount == 1 }
        list.layOut(480, 1000)
        val row = list.getChildAt(0)
        assertEquals("Avery Lee", row.findViewById<TextView>(R.id.sendReminderTitle).text.toString())
        // the name heads the row; each switch sits beside its own line of text
        assertTrue(row.stacked(R.id.sendReminderTitle, R.id.emailReminderBody, R.id.separator, R.id.smsReminderBody))
        assertTrue(row.findViewById<View>(R.id.emailReminderBody).right <= row.findViewById<View>(R.id.emailReminderSwitcher).left)
        val email = row.findViewById<CompoundButton>(R.id.emailReminderSwitcher)
        val text = row.findViewById<CompoundButton>(R.id.smsReminderSwitcher)
        val send = shadowOf(screen).optionsMenu.findItem(R.id.sendReminderBtn)
        // All three start enabled and on, because the client has e-mail consent and a phone that
        // takes texts, so both channels are preselected.
        assertTrue(email.isEnabled && email.isChecked && text.isEnabled && text.isChecked && send.isEnabled)
        // Turning both switches off disables the send item, and turning them back on enables it
        // again.
        email.performClick(); text.performClick()
        assertFalse(send.isEnabled)
        email.performClick(); text.performClick()
        assertTrue(send.isEnabled)
        shadowOf(screen).clickMenuItem(R.id.sendReminderBtn)
        app.waitUntil { screen.isFinishing }
        val sent = app.backend.store().where("sent_reminders", "appointment_id", 2)
        // One reminder per channel, both to recipient 1, e-mail first and then text. The text
        // channel is stored as "sms_video".
        assertEquals(listOf("email" to "1", "sms_video" to "1"), sent.map { Store.str(it, "channel") to Store.str(it, "recipient_id") })

        // the details confirm what was sent
        shadowOf(details).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The reminder screen finished with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString()
        assertEquals("Email and Text reminder sent", message)
        assertEquals("OK", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.okButton).text.toString())
    }
}
