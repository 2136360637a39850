/*
 * Exercises the billing builder as it is reached from an appointment's edit form. The shared
 * opener signs in, syncs, opens appointment 1's details and then its form. It waits for the form's
 * service codes and taps the billing row. It keeps both the form and the request intent, so a test
 * can later hand the builder's result back to the form. answer runs any screen the builder starts
 * for a result, then returns its code and intent to the builder and relays out. The tests check
 * the footer totals, modifier entry and unit rounding, and what the saved appointment holds.
 */
package com.calvavex.simple.module.billing

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.AppointmentActivity
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.billingmodifiers.BillingModifiersEditActivity
import com.calvavex.simple.module.billingservicepicker.BillingServicePickerActivity
import com.calvavex.simple.module.notesbilling.Steps
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.dialogView
import com.calvavex.simple.testing.clickDialogButton
import com.calvavex.simple.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingBuilderActivityTest {
    @get:Rule val app = TestApp()

    /**
     * Set by openFromAppointmentForm; only the first test reads it again, to hand the builder's
     * result back and save.
     */
    private lateinit var form: AppointmentFormActivity

    /** Appointment details -> edit -> the form's billing row, as a user gets to the services. */
    private fun openFromAppointmentForm(): BillingBuilderActivity {
        app.signIn()
        app.sync()
        val details = Steps.openAppointment<AppointmentActivity>(app, 1)
        // The edit item is only used once the details presenter reports the appointment loaded.
        app.waitUntil { details.presenter.appointmentLoaded }
        shadowOf(details).clickMenuItem(R.id.editAppointmentItem)
        form = open<AppointmentFormActivity>(details.nextStarted()).get()
        val billing = form.findViewById<View>(R.id.appointment_form_billing)
        // The services the picker offers come with the form's service-code request.
        app.waitFor("the form's service codes") { billing.isShown && form.presenter.viewState.cptCodesClinicianSource != null }
        billing.performClick()
        // Taken as a for-result request so the same intent can later go back to the form with
        // receiveResult.
        val started = shadowOf(form).nextStartedActivityForResult
        assertEquals(BillingBuilderActivity::class.java.name, started.intent.component?.className)
        // builderIntent is lateinit, so reading it before this assignment throws.
        builderIntent = started.intent
        return open<BillingBuilderActivity>(started.intent).get()
    }

    private lateinit var builderIntent: Intent

    private fun rows(builder: Activity): RecyclerView = builder.findViewById(R.id.billing_form)

    private fun footerTotal(builder: Activity): String {
        // Lays the list out first so its rows exist; the last view with the total's id is the
        // footer's.
        Steps.layout(rows(builder))
        return rows(builder).all<TextView>().last { it.id == R.id.appointment_total_amount }.text.toString()
    }

    /** Runs a screen started for a result and hands its result back to the screen that asked. */
    private fun <A : Activity> answer(caller: Activity, act: (A) -> Unit) {
        // The order matters: open the started screen, act on it, wait until it finishes, then
        // deliver its own result code and intent to the caller.
        val started = shadowOf(caller).nextStartedActivityForResult
        val screen = open<A>(started.intent).get()
        act(screen)
        app.waitUntil { screen.isFinishing }
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Relays out the caller so rows added from the result exist as views.
        Steps.layout(caller.window.decorView)
    }

    @Test
    fun aServicePickedAndGivenAModifierIsSavedWithTheAppointment() {
        val builder = openFromAppointmentForm()
        // Hidden rows are counted too, since the service's row may lie outside the laid-out area.
        app.waitUntil { Steps.layout(rows(builder)); rows(builder).texts(shownOnly = false).contains("90834") }
        assertEquals("$120", footerTotal(builder))

        rows(builder).all<View>().first { it.id == R.id.add_service }.performClick()
        answer<BillingServicePickerActivity>(builder) { picker -> Steps.clickRowShowing(picker.window.decorView, "90785") }
        app.waitUntil { Steps.layout(rows(builder)); rows(builder).texts(shownOnly = false).contains("90785") }
        // Adding 90785 raises the footer from $120 to $135, so that service adds $15.
        assertEquals("$135", footerTotal(builder))

        // The modifiers of the added service.
        rows(builder).all<View>().filter { it.id == R.id.billing_modifiers_row }[1].performClick()
        answer<BillingModifiersEditActivity>(builder) { modifiers ->
            Steps.layout(modifiers.window.decorView)
            val fields = modifiers.window.decorView.all<EditText>()
            // The modifiers screen has four entry fields.
            assertEquals(4, fields.size)
            fields[0].setText("gt")
            shadowOf(modifiers).clickMenuItem(R.id.chooseBillingItem)
            // Two capitals or digits only: the lower-case entry is refused.
            assertEquals(false, modifiers.isFinishing)
            fields[0].setText("GT")
            // "95" is accepted as two digits, next to "GT" in the first field.
            fields[1].setText("95")
            shadowOf(modifiers).clickMenuItem(R.id.chooseBillingItem)
        }
        // The chosen modifiers show on the service's row, after their label.
        val modifiersRow = rows(builder).all<View>().filter { it.id == R.id.billing_modifiers_row }[1]
        // The row shows its label, then the modifiers joined by ", ".
        assertEquals(listOf("Modifiers", "GT, 95"), modifiersRow.texts())

        shadowOf(builder).clickMenuItem(R.id.chooseBillingItem)
        app.waitUntil { builder.isFinishing }
        val result = shadowOf(builder).resultIntent
        @Suppress("UNCHECKED_CAST")
        val codes = result.getParcelableArrayExtra("cptCodes")!!.map { it as AppointmentCpt }
        assertEquals(listOf("90834", "90785"), codes.map { it.code })
        assertEquals("GT", codes[1].modifierOne)

        // The form takes the services back and saves them with the appointment.
        shadowOf(form).receiveResult(builderIntent, Activity.RESULT_OK, result)
        shadowOf(form).clickMenuItem(R.id.saveAppointmentItem)
        app.waitUntil { form.isFinishing }
        val saved = app.backend.store().get("appointments", 1)
        assertEquals(listOf("90834", "90785"), saved.getAsJsonArray("cpt_codes").map { it.asJsonObject.get("code").asString })
        assertEquals("GT", saved.getAsJsonArray("cpt_codes")[1].asJsonObject.get("modifier_one").asString)
        // The saved fee matches the $135 footer.
        assertEquals(135.0, saved.get("fee").asDouble, 0.001)
    }

    @Test
    fun unitsOfAUnitBilledServiceAreRoundedToATenthAndPricedPerUnit() {
        // Adds a unit-billed service at $40 per unit before the form loads its service codes.
        app.backend.store().insert(
            "cpt_codes", obj(
                "code", "97110", "description", "Therapeutic exercise", "addon?", false, "default?", false,
                "unit_billing_enabled?", true, "primary?", false, "rate_per_unit", 40.0, "rate", 40.0, "duration", 15
            )
        )
        val builder = openFromAppointmentForm()
        app.waitUntil { Steps.layout(rows(builder)); rows(builder).texts(shownOnly = false).contains("90834") }
        rows(builder).all<View>().first { it.id == R.id.add_service }.performClick()
        answer<BillingServicePickerActivity>(builder) { Steps.clickRowShowing(it.window.decorView, "97110") }
        app.waitUntil { Steps.layout(rows(builder)); rows(builder).texts(shownOnly = false).contains("97110") }

        // Relays out and finds the 97110 row again on every call, since the list's views can
        // change after each edit.
        val row = {
            Steps.layout(rows(builder))
            (0 until rows(builder).childCount).map { rows(builder).getChildAt(it) }.first { it.texts(shownOnly = false).contains("97110") }
        }
        row().all<View>().first { it.id == R.id.billing_cell_units_count_holder }.performClick()
        // 2.34 units are entered and kept as 2.3.
        dialogView().findViewById<EditText>(R.id.input).setText("2.34")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("2.3", row().all<TextView>().first { it.id == R.id.billing_cell_units_count }.text.toString())
        // 2.3 units at $40 make $92; with the $120 service the footer reads $212.
        assertEquals("$212", footerTotal(builder))
    }
}
