/*
 * Covers the insurance screens: adding an insurance from the client screen with payer, primary
 * insured and both card sides; editing and deleting one from the client form's Billing tab; and
 * adding a second primary. Each test seeds the backend store, syncs, drives activities for result,
 * and hands results back with receiveResult. It then checks the store and the result codes.
 */
package com.calvavex.simple.module.clientinsurance

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.module.clientdetails.PickedFilesProvider
import com.calvavex.simple.module.clientdetails.registerDocumentPicker
import com.calvavex.simple.module.clientdetails.tapClientRow
import com.calvavex.simple.module.clientform.openClientForm
import com.calvavex.simple.module.clientinsurance.addinsurance.ExternalClientAddInsuranceInfoActivity
import com.calvavex.simple.module.clientinsurance.editinsurance.view.SimpleEditText
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.tapSheetRow
import com.calvavex.simple.testing.forgetFileProviderPaths
import com.calvavex.simple.testing.diagnose
import com.calvavex.simple.testing.waitFor
import com.calvavex.simple.testing.waitForTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.os.Environment
import com.calvavex.simple.module.clientinsurance.editinsurance.camera.CameraArgs
import com.calvavex.simple.module.clientinsurance.editinsurance.camera.SimpleCardsCameraActivity
import androidx.appcompat.app.AlertDialog
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientformtabbillng.ClientFormBillingFragment
import com.calvavex.simple.module.clientinsurance.editinsurance.ClientEditInsuranceInfoActivity
import com.calvavex.simple.module.clientinsurance.overviewlist.ClientInsuranceInfoActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InsuranceTest {
    @get:Rule val app = TestApp()

    /** A small picture, as a phone's camera or gallery would hold it. */
    private fun photo(format: android.graphics.Bitmap.CompressFormat) = java.io.ByteArrayOutputStream().also {
        // An 8 by 5 bitmap compressed at quality 90; PNG and JPEG calls yield the two mime types
        // checked after upload.
        android.graphics.Bitmap.createBitmap(8, 5, android.graphics.Bitmap.Config.ARGB_8888).compress(format, 90, it)
    }.toByteArray()

    @Test
    fun insuranceIsAddedWithPayerPrimaryInsuredAndCardThenUploaded() {
        forgetFileProviderPaths()
        app.signIn()
        app.sync()
        // With no stored insurance, tapping client 1's insurance row opens the add form directly
        // for result.
        val client = app.tapClientRow(1, R.id.client_details_insurance)
        val next = shadowOf(client).nextStartedActivityForResult.intent
        assertEquals(ExternalClientAddInsuranceInfoActivity::class.java.name, next.component?.className)
        val activity = Robolectric.buildActivity(ExternalClientAddInsuranceInfoActivity::class.java, next).setup().get()

        // Payer search: the list of insurance plans answers the typed text.
        activity.findViewById<View>(R.id.payerView).performClick()
        idle()
        // Setting the search text runs the payer search; the results arrive asynchronously.
        activity.findViewById<SimpleSearchView>(R.id.searchView).text = "aetna"
        val payers = activity.findViewById<RecyclerView>(R.id.rvPayers)
        app.waitUntil { payers.rows().any { "Aetna (60054)" in it.texts() } }
        // Exactly one payer matches, and its row holds a single text.
        assertEquals(listOf(listOf("Aetna (60054)")), payers.rows().map { it.texts() })
        // The results cover the form below the toolbar, not a slot among its fields.
        payers.requestLayout()
        activity.window.decorView.layOut()
        // The results must fill more than half the window's height.
        assertTrue(payers.height > activity.window.decorView.height / 2)
        payers.rows().single().performClick()
        idle()
        // The chosen payer is then shown in the payer field.
        app.waitForTexts(activity.findViewById(R.id.payerView), "Aetna (60054)")
        activity.findViewById<SimpleEditText>(R.id.memberIdView).text = "W123456789"

        // Primary insured: the spouse, with their name.
        activity.findViewById<View>(R.id.primaryInsuredView).performClick()
        tapSheetRow(activity.getString(R.string.insurance_primary_insured_clients_spouse), done = true)
        activity.findViewById<View>(R.id.enterPrimaryInsuredInformation).performClick()
        idle()
        activity.findViewById<SimpleEditText>(R.id.firstNameView).text = "Morgan"
        activity.findViewById<SimpleEditText>(R.id.lastNameView).text = "Lee"
        // Back leaves the primary insured section but not the add form; the check before saving
        // confirms this.
        activity.onBackPressed()
        idle()

        // Card image: the front side from a picked file.
        shadowOf(app.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        registerDocumentPicker(activity)
        activity.findViewById<View>(R.id.cardView).performClick()
        idle()
        activity.findViewById<View>(R.id.frontCardUploadView).performClick()
        tapSheetRow(activity.getString(R.string.insurance_card_pick_image))
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        // The picked file is served through a content Uri under the name card-front.png, which the
        // stored document keeps.
        val image = PickedFilesProvider.pickable(activity, "card-front.png", photo(android.graphics.Bitmap.CompressFormat.PNG))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(image))
        // Clearing the queue makes the next intent taken the camera's, not one left over from the
        // pick.
        shadowOf(activity).clearNextStartedActivities()
        idle()
        // The back side from the card camera, which writes its photo where it was told to.
        activity.findViewById<View>(R.id.backCardUploadView).performClick()
        tapSheetRow("Take photo")
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SimpleCardsCameraActivity::class.java.name, camera.component?.className)
        // The camera's arguments travel as CameraArgs under EXTRA_DATA, and their title names the
        // back of the card.
        val cameraArgs = camera.getParcelableExtra<CameraArgs>(SimplePresenterActivity.EXTRA_DATA)!!
        assertEquals(activity.getString(R.string.insurance_camera_title_back_card), cameraArgs.title)
        // The test plays the camera: it writes a JPEG into the only file in the app's Pictures
        // folder, and single() fails if the activity made no file or more than one.
        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single().writeBytes(photo(android.graphics.Bitmap.CompressFormat.JPEG))
        // The result carries no data; it only signals that the file was written.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        idle()
        activity.onBackPressed()
        idle()

        // If the form closed early, the failure includes the app's diagnosis.
        check(!activity.isFinishing) { "closed before saving; ${app.diagnose()}" }
        shadowOf(activity).clickMenuItem(R.id.saveInsuranceItem)
        app.waitFor("insurance saved") { activity.isFinishing }
        val info = app.backend.store().get("clients", 1)["insurance_infos"].asJsonArray.single().asJsonObject
        // ?.asString turns a missing field into null, so the failure shows which field is absent
        // instead of throwing.
        assertEquals(listOf("W123456789", "2", "1", "Morgan", "Lee"),
            listOf("member_id", "insurance_provider_name_id", "insured_relation", "insured_fname", "insured_lname").map { info[it]?.asString })
        val cards = info["documents"].asJsonArray.map { it.asJsonObject }
        assertEquals("card-front.png", cards[0]["name"].asString)
        // Documents are stored front first, then back.
        assertEquals(listOf("image/png", "image/jpeg"), cards.map { it["document_mime_type"].asString })
        assertEquals(1001, shadowOf(activity).resultCode)
    }

    private fun storedInsurance(memberId: String) {
        // Replaces client 1's insurance list with one primary insurance with no documents; tests
        // call it before sync so the app loads it.
        app.backend.store().update("clients", 1, backend.Store.obj("insurance_infos", listOf(backend.Store.obj(
            "id", 7, "client_id", 1, "type", "primary", "member_id", memberId, "insurance_provider_name_id", 1,
            "insurance_provider_name_with_payer_id", "Blue Shield (BS001)", "insured_relation", 0, "payments_to", "provider",
            "created_at", backend.Store.now(), "documents", listOf<Any>()))))
    }

    /**
     * Reads client 1's current insurance list straight from the store.
     */
    private fun insurances() = app.backend.store().get("clients", 1)["insurance_infos"].asJsonArray.map { it.asJsonObject }

    /** Opens the insurance editor from the client form's Billing tab and gives it. */
    private fun editFromBillingTab(form: com.calvavex.simple.module.clientform.ClientFormActivity): ClientEditInsuranceInfoActivity {
        val pager = form.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)
        // The form has three pages once its tabs are built; billing is page 2.
        app.waitUntil { form.window.decorView.layOut(); (pager.adapter?.count ?: 0) == 3 }
        pager.currentItem = 2
        form.window.decorView.layOut()
        val billing = form.supportFragmentManager.fragments.filterIsInstance<ClientFormBillingFragment>().single().requireView() as RecyclerView
        app.waitFor("insurance row") { billing.rows().any { "Blue Shield (BS001)" in it.texts() } }
        // Choosing one billing type clears the other.
        billing.findViewById<View>(R.id.radioInsurance).performClick()
        // Checking insurance unchecks self-pay.
        assertFalse(billing.findViewById<CompoundButton>(R.id.radioSelfPay).isChecked)
        billing.rows().first { "Blue Shield (BS001)" in it.texts() }.performClick()
        idle()
        // Tapping the insurance row starts the editor for result.
        val editor = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(ClientEditInsuranceInfoActivity::class.java.name, editor.component?.className)
        return Robolectric.buildActivity(ClientEditInsuranceInfoActivity::class.java, editor).setup().get()
    }

    private fun handBack(form: com.calvavex.simple.module.clientform.ClientFormActivity, editor: ClientEditInsuranceInfoActivity) {
        // The editor's result is taken from its shadow as saving left it; the form then saves, and
        // the store is checked only after that save.
        shadowOf(form).receiveResult(editor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        idle()
        shadowOf(form).clickMenuItem(R.id.saveClientItem)
        app.waitFor("client saved") { form.isFinishing }
    }

    @Test
    fun insuranceIsEditedThenDeletedFromTheClientFormBillingTab() {
        app.signIn()
        storedInsurance("OLD-1")
        app.sync()
        val form = app.openClientForm(1)
        val editor = editFromBillingTab(form)
        assertEquals("OLD-1", editor.findViewById<SimpleEditText>(R.id.memberIdView).text)
        editor.findViewById<SimpleEditText>(R.id.memberIdView).text = "NEW-2"
        shadowOf(editor).clickMenuItem(R.id.saveInsuranceItem)
        // Saving in the editor sets its result code at once, with no wait.
        assertEquals(2001, shadowOf(editor).resultCode)
        handBack(form, editor)
        assertEquals(listOf("NEW-2"), insurances().map { it["member_id"].asString })

        // A fresh sync and form show the edited insurance before it is deleted.
        app.sync()
        val form2 = app.openClientForm(1)
        val editor2 = editFromBillingTab(form2)
        editor2.findViewById<View>(R.id.deleteButton).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(2002, shadowOf(editor2).resultCode)
        handBack(form2, editor2)
        // After the form saves, client 1 has no insurances left.
        assertEquals(emptyList<Any>(), insurances())
    }

    @Test
    fun aNewPrimaryInsuranceDemotesTheFormerOne() {
        app.signIn()
        storedInsurance("OLD-1")
        app.sync()
        val client = app.tapClientRow(1, R.id.client_details_insurance)
        // With an insurance stored, the same tap opens the overview list with a plain
        // startActivity.
        val overview = Robolectric.buildActivity(ClientInsuranceInfoActivity::class.java, shadowOf(client).nextStartedActivity).setup().get()
        val list = overview.findViewById<RecyclerView>(R.id.insuranceList)
        app.waitUntil { list.rows().any { "Blue Shield (BS001)" in it.texts() } }
        overview.findViewById<View>(R.id.addInsuranceButton).performClick()
        val add = shadowOf(overview).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(ExternalClientAddInsuranceInfoActivity::class.java, add).setup().get()
        // A further insurance starts as "other"; made primary here.
        app.waitForTexts(activity.findViewById(R.id.insuranceTypeView), activity.getString(R.string.insurance_type_other))
        activity.findViewById<View>(R.id.insuranceTypeView).performClick()
        tapSheetRow(activity.getString(R.string.insurance_type_primary), done = true)
        activity.findViewById<SimpleEditText>(R.id.memberIdView).text = "NEW-2"
        shadowOf(activity).clickMenuItem(R.id.saveInsuranceItem)
        app.waitFor("insurance saved") { activity.isFinishing }
        // Adding a new primary turns the former primary into "other".
        assertEquals(mapOf("OLD-1" to "other", "NEW-2" to "primary"), insurances().associate { it["member_id"].asString to it["type"].asString })
        shadowOf(overview).receiveResult(add, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // Handed the result, the overview reloads and shows both insurances.
        app.waitUntil { list.rows().size == 2 }
    }
}
