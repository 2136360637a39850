/*
 * A Robolectric test of the client picker as the appointment form opens it: clients only, with the
 * current client excluded. The chosen row finishes the picker with RESULT_OK and the client's id.
 */
package com.calvavex.simple.module.client

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.model.appointment.ClientHolder
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.rows
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClientsChooserActivityTest {
    @get:Rule val app = TestApp()

    @Test
    fun pickedClientIsReturnedAndTheCurrentOneIsLeftOut() {
        app.signIn()
        app.sync()
        // As the appointment form opens it: the appointment's client left out, clients only.
        val intent = Intent(app.app, ClientsChooserActivity::class.java)
            .putExtra(ClientsChooserActivity.EXTRA_CLIENT_HOLDER, ClientHolder(listOf(1), pickerType = ClientHolder.PickerType.CLIENT))
        val chooser = Robolectric.buildActivity(ClientsChooserActivity::class.java, intent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.clients)
        // The list fills asynchronously, so the test polls until rows appear.
        app.waitUntil { list.rows().isNotEmpty() }
        assertEquals(listOf("Jordan Kim"), list.rows().map { it.findViewById<TextView>(R.id.clientName).text.toString() })

        list.rows().single().performClick()
        assertEquals(true, chooser.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        // The default of 0 makes a result without a clientId extra fail this check.
        assertEquals(2, shadowOf(chooser).resultIntent.getIntExtra("clientId", 0))
    }
}
