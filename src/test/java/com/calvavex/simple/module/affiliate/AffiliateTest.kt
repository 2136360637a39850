/*
 * Stores an HTML offer in the practice's meta on the test backend, then opens the earn-free-credit
 * screen from the drawer. It checks the title and body text, their vertical order, and the share
 * and close actions. Share must start a chooser around a send intent whose text is the app's share
 * string filled with the credit amount and the user's code.
 */
package com.calvavex.simple.module.affiliate

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calvavex.simple.R
import com.calvavex.simple.module.main.openFromDrawer
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AffiliateTest {
    @get:Rule val app = TestApp()

    @Test
    fun earnFreeCreditShowsThePracticeOfferAndSharesTheUsersCode() {
        // The offer text as the practice stores it, with an inline picture the screen leaves out.
        app.backend.store().all("practices").first().getAsJsonObject("meta")
            .addProperty("referral_body_html", "<p>Invite a colleague.<img src=\"data:image/png;base64,iVBORw0KGgo=\"></p>")
        val screen = app.openFromDrawer(R.string.menu_item_earn_free_credit, AffiliateActivity::class.java)

        assertEquals("Earn credit", screen.findViewById<TextView>(R.id.titleView).text.toString())
        // The img element adds no text, so after trimming only the paragraph's words remain.
        assertEquals("Invite a colleague.", screen.findViewById<TextView>(R.id.bodyView).text.toString().trim())

        // Layout has to run first, because bottom and top stay zero until the views are measured
        // and placed.
        screen.window.decorView.layOut()
        assertTrue(screen.findViewById<View>(R.id.titleView).bottom <= screen.findViewById<View>(R.id.bodyView).top)
        assertTrue(screen.findViewById<TextView>(R.id.shareLink).text.isNotBlank())
        screen.findViewById<View>(R.id.shareLink).performClick()
        // Share goes through a chooser, so the send intent is found in the chooser's EXTRA_INTENT.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(screen.getString(R.string.affiliate_share_text, 50, "DANA-R1"), share.getStringExtra(Intent.EXTRA_TEXT))

        screen.findViewById<View>(R.id.closeAffiliate).performClick()
        // The close button finishes the screen itself.
        assertTrue(screen.isFinishing)
    }
}
