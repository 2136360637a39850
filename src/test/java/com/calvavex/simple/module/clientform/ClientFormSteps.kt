/*
 * Steps shared by the client form tests: they open ClientFormActivity with ClientFormArgs and
 * reach its contacts tab once the form has loaded. Two helpers mimic the system where
 * Robolectric's defaults differ: a shadow fixes an activity's result at finish, and an intent can
 * be sent through a Parcel and back.
 */
package com.calvavex.simple.module.clientform

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import androidx.viewpager.widget.ViewPager
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity.Companion.EXTRA_DATA
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/** Opens the client form of a client (0: a new client) the way Router does. */
fun TestApp.openClientForm(clientId: Int): ClientFormActivity = Robolectric.buildActivity(ClientFormActivity::class.java,
    Intent(app, ClientFormActivity::class.java).putExtra(EXTRA_DATA, ClientFormArgs(clientId))).setup().get()

/** Opens a client's form and switches to its contacts tab once the form has it. */
fun TestApp.openClientFormContacts(clientId: Int): ClientFormActivity {
    val form = openClientForm(clientId)
    val pager = form.findViewById<ViewPager>(R.id.viewpager)
    // The pager gains pages only after the form loads, so the wait lays out and polls until a
    // second page exists.
    waitUntil { form.window.decorView.layOut(); (pager.adapter?.count ?: 0) > 1 }
    pager.currentItem = 1
    form.window.decorView.layOut()
    return form
}

/** Activities as the system finishes them: the result handed back is the one set when finish() runs; a later setResult is lost. */
@Implements(Activity::class)
class ShadowFinishingActivity : ShadowActivity() {
    /**
     * Stays null until the first finish; after that the setter is private to the shadow.
     */
    var delivered: Pair<Int, Intent?>? = null
        private set

    @Implementation
    override fun finish() {
        // Only the first finish records a result, so a later finish cannot replace it.
        if (delivered == null) delivered = resultCode to resultIntent
        super.finish()
    }
}

/** The intent as another process gets it: its extras written to a parcel and read back. */
fun Intent.parcelled(): Intent {
    val parcel = Parcel.obtain()
    try {
        writeToParcel(parcel, 0)
        // The parcel is rewound so reading starts at the first byte that was written.
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel)
    } finally {
        // The parcel is recycled even when reading it back fails.
        parcel.recycle()
    }
}
