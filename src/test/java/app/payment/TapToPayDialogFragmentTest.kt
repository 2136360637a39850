/*
 * Shows the tap-to-pay dialog on two fresh hosts, first with online payments on and then off, and
 * checks which button each one shows and what it reports to the listener. One listener records
 * every answer in a single list, so the second dialog's answer is checked as that list's second
 * element. The two shows must therefore run in this order.
 */
package app.payment

import android.content.Intent
import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Nothing in the app opens this dialog (see the report): it is shown here directly, as a caller
 * would with newInstance and setListener.
 */
@RunWith(RobolectricTestRunner::class)
class TapToPayDialogFragmentTest {
    @get:Rule val app = TestApp()

    @Test
    fun theAnnouncementOffersSetupOnlyWithOnlinePaymentsAndLearnMoreOtherwise() {
        // Shared by both shows, so answers build up in call order and the last check expects true
        // and then false.
        val answers = mutableListOf<Boolean>()
        val listener = object : TapToPayDialogFragment.OnPaymentSetupListener {
            override fun onPaymentSetupChanged(shouldSetUpPayment: Boolean) { answers += shouldSetUpPayment }
        }
        fun show(onlinePayments: Boolean): View {
            val host = Steps.host()
            TapToPayDialogFragment.newInstance(onlinePayments).also { it.setListener(listener) }.show(host.supportFragmentManager, "ttp")
            // Runs the pending fragment transaction, so findFragmentByTag can find the dialog and
            // its view exists.
            ShadowLooper.idleMainLooper()
            return (host.supportFragmentManager.findFragmentByTag("ttp") as TapToPayDialogFragment).requireView()
        }

        val withPayments = show(true)
        assertEquals(View.VISIBLE, withPayments.findViewById<View>(R.id.setupButton).visibility)
        assertEquals(View.GONE, withPayments.findViewById<View>(R.id.learnAboutTapToPayButton).visibility)
        withPayments.findViewById<View>(R.id.setupButton).performClick()
        assertEquals(listOf(true), answers)

        val withoutPayments = show(false)
        assertEquals(View.GONE, withoutPayments.findViewById<View>(R.id.setupButton).visibility)
        withoutPayments.findViewById<View>(R.id.learnAboutTapToPayButton).performClick()
        // The started view intent is read from the application's shadow.
        val opened = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Besides opening a page, learn-more reports false to the same listener.
        assertEquals(listOf(true, false), answers)
    }
}
