/*
 * Runs two flows through the payment allocation screen opened from an appointment's "add payment"
 * cell: a cash payment that pays more than is owed, and tap to pay. openReview seeds an unpaid
 * invoice, signs in, syncs and advances to the review page. pickMethod switches methods by going
 * through the method page and back. Both rely on shown(), which picks the visible view with a
 * given id. Terminal.nextTappedCard decides what the reader sees on the next attempt, so the
 * tap-to-pay test can fail once and then succeed.
 */
package com.calvavex.simple.module.payment.allocation

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.adapter.AddPaymentCell
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.shownDialog
import com.calvavex.simple.testing.dialogView
import com.calvavex.simple.testing.clickDialogButton
import com.calvavex.simple.testing.waitFor
import com.calvavex.simple.testing.waitForText
import com.google.android.material.textfield.TextInputLayout
import com.stripe.stripeterminal.Terminal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentAllocationActivityTest {
    @get:Rule val app = TestApp()

    /**
     * Takes the last match that is currently shown, so copies of the same id that sit hidden are
     * skipped; callers that use !! assume the page is already on screen.
     */
    private fun shown(screen: Activity, id: Int): View? =
        screen.window.decorView.all<View>().lastOrNull { it.id == id && it.isShown }

    /** The seeded past appointment (fee 120) invoiced and unpaid; "add payment" on its details, continued to the review. */
    private fun openReview(): PaymentAllocationActivity {
        Steps.addInvoice(app, "INV #3", 120.0, 120.0, itemized = true)
        app.signIn()
        app.sync()
        // Opens the screen from appointment row 1, using the row holder that is an
        // AddPaymentHolder.
        val screen = Steps.openFromAppointmentRow(app, 1, PaymentAllocationActivity::class.java) { it is AddPaymentCell.AddPaymentHolder }
        app.waitForText(screen, "120")
        shown(screen, R.id.continue_to_payment_button)!!.performClick()
        // Layout runs inside the poll so isShown reflects the newly shown page; the method title
        // stays empty until the review has loaded.
        app.waitUntil { Steps.layout(screen.window.decorView); (shown(screen, R.id.payment_method_title) as TextView?)?.text?.isNotEmpty() == true }
        return screen
    }

    /** Opens the payment-method page from the review, picks the option named so and goes back with the page's arrow. */
    private fun pickMethod(screen: PaymentAllocationActivity, name: String) {
        shown(screen, R.id.choose_different_payment_method)!!.performClick()
        Steps.layout(screen.window.decorView)
        screen.window.decorView.all<RadioButton>().last { it.text == name }.performClick()
        // single() asserts that the last toolbar holds exactly one ImageButton, which is the back
        // arrow that gets tapped.
        screen.window.decorView.all<Toolbar>().last().all<ImageButton>().single().performClick()
        // Returns only once the review's method title reads the chosen name.
        app.waitFor("$name on the review", screen) { (shown(screen, R.id.payment_method_title) as TextView).text == name }
    }

    @Test
    fun aCashPaymentFromTheAppointmentPaysItsInvoiceAndWhatIsPaidOverBecomesCredit() {
        val screen = openReview()
        assertEquals(screen.getString(R.string.cash), (shown(screen, R.id.payment_method_title) as TextView).text.toString())
        // The payment-method page names its options and has a way back.
        pickMethod(screen, screen.getString(R.string.external_card))
        pickMethod(screen, screen.getString(R.string.check))
        // Choosing check adds a custom data field whose hint asks for the check number.
        assertEquals("Check number", (shown(screen, R.id.payment_method_custom_data_form) as TextInputLayout).hint)
        pickMethod(screen, screen.getString(R.string.cash))

        // Opens the amount dialog from the confirm-value row, types the amount and presses the
        // positive button.
        fun enterAmount(amount: String) {
            shown(screen, R.id.payment_confirm_value_container)!!.performClick()
            dialogView().findViewById<EditText>(R.id.payment_edit_input).setText(amount)
            clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        }
        // Less than the invoices selected is refused.
        enterAmount("50")
        // 50 is below the 120 invoice that is selected, so the screen refuses it; the error dialog
        // must be dismissed before the next entry.
        app.waitForText(screen, "Amount must be at least $120.00")
        shownDialog()!!.dismiss()
        enterAmount("150")
        // 150 entered minus 120 owed gives the 30 overpayment shown.
        app.waitFor("showing the overpayment", screen) { (shown(screen, R.id.payment_overpayment_value) as TextView?)?.text == "$30.00" }

        shown(screen, R.id.confirm_payment_button)!!.performClick()
        app.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single() also asserts that exactly one invoice and one payment exist after confirming.
        val invoice = app.backend.store().all("invoices").single()
        val payment = app.backend.store().all("payments").single()
        assertEquals("Cash", payment.get("note").asString)
        assertEquals(150.0, payment.get("amount").asDouble, 0.001)
        // The invoice's remaining amount is 120 − 120 = 0, and the payment keeps 150 − 120 = 30
        // unallocated, which is the credit.
        assertEquals(0.0, invoice.get("remaining_amount").asDouble, 0.001)
        assertEquals(30.0, payment.get("remaining_amount").asDouble, 0.001)
    }

    @Test
    fun tapToPayLeavesTheInvoiceUnpaidWhenNoCardIsTappedAndGoesThroughOnceACardIsApproved() {
        // Stripe enabled on every practice, the user flag, a reader location and the location
        // permissions are all seeded before the screen opens, so it can set up the reader and
        // offer tap to pay.
        app.backend.store().all("practices").forEach { app.backend.store().update("practices", it.get("id"), obj("stripe_enabled", true)) }
        app.backend.store().update("users", 1, obj("feature_payment_methods_ttp", true))
        app.backend.store().insert("stripe_locations", obj("stripe_uid", "tml_location_1", "display_name", "Harbor Counseling"))
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = openReview()

        // The phone's reader is set up silently; choosing it offers "use tap to pay".
        app.waitUntil { Steps.layout(screen.window.decorView); shown(screen, R.id.tap_to_pay_layout) != null }
        shown(screen, R.id.tap_to_pay_layout)!!.performClick()
        app.waitUntil { Steps.layout(screen.window.decorView); shown(screen, R.id.use_tap_to_pay_button) != null }
        // null means no card is presented on the next attempt.
        Terminal.nextTappedCard = null
        shown(screen, R.id.use_tap_to_pay_button)!!.performClick()

        // No card is presented: the intent stays unpaid and the user is told.
        val failure = screen.getString(R.string.something_went_wrong_tap_to_pay)
        app.waitForText(screen, failure)
        // The payment intent is created on the backend before the tap fails: amount "120.0", type
        // card_present, with no payments row.
        val intent = app.backend.store().all("stripe_payment_intents").single()
        assertEquals("120.0", intent.get("amount").asString)
        assertEquals("card_present", intent.getAsJsonArray("payment_method_types")[0].asString)
        assertFalse(screen.isFinishing)
        assertTrue(app.backend.store().all("payments").isEmpty())

        // Trying again with a card the reader approves completes the payment.
        Terminal.nextTappedCard = Terminal.TestCard.APPROVED
        // The positive button of the failure dialog starts the retry, which now gets the approved
        // card.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil(20_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
