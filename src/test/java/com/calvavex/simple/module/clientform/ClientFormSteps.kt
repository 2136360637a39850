package com.calvavex.simple.module.clientform

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity.Companion.EXTRA_DATA
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import org.robolectric.Robolectric

/** Opens the client form of a client (0: a new client) the way Router does. */
fun TestApp.openClientForm(clientId: Int): ClientFormActivity = Robolectric.buildActivity(ClientFormActivity::class.java,
    Intent(app, ClientFormActivity::class.java).putExtra(EXTRA_DATA, ClientFormArgs(clientId))).setup().get()

/** Opens a client's form and switches to its contacts tab once the form has it. */
fun TestApp.openClientFormContacts(clientId: Int): ClientFormActivity {
    val form = openClientForm(clientId)
    val pager = form.findViewById<ViewPager>(R.id.viewpager)
    waitUntil { form.window.decorView.layOut(); (pager.adapter?.count ?: 0) > 1 }
    pager.currentItem = 1
    form.window.decorView.layOut()
    return form
}
