/*
 * Opens a requested appointment whose request carries a reason for visit, then follows the reason
 * cell to its own screen and checks that the full reason appears there.
 */
package com.calvavex.simple.module.appointment.reasonforvisit

import android.widget.TextView
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentReasonForVisitCell
import com.calvavex.simple.module.appointment.newdesign.cellView
import com.calvavex.simple.module.appointment.newdesign.openRequestedAppointment
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.startedFrom
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReasonForVisitTest {
    @get:Rule val app = TestApp()

    @Test
    fun requestedAppointmentShowsTheClientsReasonForVisit() {
        val details = app.openRequestedAppointment("Trouble sleeping since March")

        details.cellView(AppointmentReasonForVisitCell.ReasonForVisitCellHolder::class.java).performClick()
        val reason = startedFrom(details, AppointmentReasonForVisitActivity::class.java)
        val text = reason.findViewById<TextView>(R.id.reasonTextView).text.toString()
        // Uses contains, so other text around the reason does not fail the check. The shown text
        // is the failure message.
        assertTrue(text, text.contains("Trouble sleeping since March"))
    }
}
