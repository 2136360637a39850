/*
 * Drives client 1's stored-documents screen through Robolectric against the in-process test
 * backend. The first test reaches the screen from the client screen, then uploads, renames, opens
 * and deletes one document, checking the backend's documents table and the list rows after each
 * step. Every UI action is followed by idle() so queued main-looper work runs. Backend effects
 * arrive asynchronously, so they are awaited with waitFor or waitUntil. The other two tests start
 * the screen directly with a CLIENT parent of id 1 and check the failure paths: no camera app for
 * a photo, and an oversized file that never reaches the backend.
 */
package com.calvavex.simple.module.clientstoreddocs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.module.clientdetails.PickedFilesProvider
import com.calvavex.simple.module.clientdetails.openClientScreen
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.withText
import com.calvavex.simple.testing.tapSheetRow
import com.calvavex.simple.testing.forgetFileProviderPaths
import com.calvavex.simple.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class StoredDocumentsListActivityTest {
    @get:Rule val app = TestApp()

    /**
     * Reads the backend's documents rows whose client_id is 1, the client every test here works
     * on; uploads, renames and deletes are confirmed through it as well as through the list.
     */
    private fun storedDocs() = app.backend.store().where("documents", "client_id", 1)

    @Test
    fun storedDocumentIsUploadedRenamedOpenedAndDeleted() {
        // Runs before any screen exists, because the open step later hands a downloaded file to a
        // viewer through the FileProvider.
        forgetFileProviderPaths()
        app.signIn()
        app.sync()
        val client = app.openClientScreen(1)
        // The click waits until the entry is actually shown on the client screen, since clicking a
        // view that is not yet shown would start nothing.
        app.waitUntil { client.findViewById<View>(R.id.stored_docs).isShown }
        client.findViewById<View>(R.id.stored_docs).performClick()
        idle()
        // The client screen's start request is only recorded; its intent, with whatever extras the
        // client screen set, is replayed into buildActivity below.
        val next = shadowOf(client).nextStartedActivity
        assertEquals(StoredDocumentsListActivity::class.java.name, next.component?.className)
        // Permissions are granted before the activity is built, so the image, storage and camera
        // checks the screen may make pass without a prompt.
        shadowOf(app.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(StoredDocumentsListActivity::class.java, next).setup().get()
        assertEquals(activity.getString(R.string.stored_documents_title), activity.supportActionBar?.title?.toString())
        val list = activity.findViewById<RecyclerView>(R.id.stored_documents)
        // Client 1 has no stored documents at start, so the empty view must show before anything
        // is uploaded.
        app.waitUntil { activity.findViewById<View>(R.id.stored_documents_empty_view).visibility == View.VISIBLE }

        // Upload: the add button's sheet, "pick" opens the system picker, whose file is uploaded.
        activity.findViewById<View>(R.id.stored_documents_fab).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The result is discarded; the call is made only so the sheet's list has its rows in place
        // before the text lookup below.
        sheet.findViewById<RecyclerView>(R.id.bottom_sheet_items)?.rows()
        // The failure message lists every text on the sheet, so a missing option shows what was
        // offered instead.
        checkNotNull(sheet.withText(activity.getString(R.string.stored_documents_pick_image))) { "sheet shows ${sheet.texts()}" }.performClick()
        idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // Clears the recorded starts so that the later open step's started-activity checks see the
        // viewer, not this picker.
        shadowOf(activity).clearNextStartedActivities()
        // Serves a file named intake-form.pdf with these bytes as the content the picker returns.
        val picked = PickedFilesProvider.pickable(activity, "intake-form.pdf", "%PDF-1.4 intake".toByteArray())
        // Delivers RESULT_OK with the picked URI as though the user chose the file, which is what
        // starts the upload.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        app.waitFor("upload") { storedDocs().size == 1 }
        val stored = storedDocs().single()
        assertEquals("intake-form.pdf", stored["name"].asString)
        // The backend keeps the content Base64-encoded in _data; decoding it must give back
        // exactly the bytes the picker served.
        assertEquals("%PDF-1.4 intake", String(Base64.getDecoder().decode(stored["_data"].asString)))
        // The list refreshes after the upload; it is done when it holds one row whose only text is
        // the file name.
        app.waitUntil { list.rows().map { it.texts() } == listOf(listOf("intake-form.pdf")) }

        // Rename: the row's rename action, a new base name; the extension is kept.
        list.rows().single().findViewById<View>(R.id.stored_doc_rename_action).performClick()
        idle()
        val rename = activity.supportFragmentManager.findFragmentByTag("RenameDialog") as DialogFragment
        val renameDialog = rename.dialog as AlertDialog
        // Only a base name is typed; the backend name must come back as signed-consent.pdf, so the
        // screen keeps the .pdf extension of the original.
        renameDialog.findViewById<EditText>(R.id.stored_doc_title_rename)!!.setText("signed-consent")
        renameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        app.waitFor("rename") { storedDocs().single()["name"].asString == "signed-consent.pdf" }
        app.waitUntil { list.rows().map { it.texts() } == listOf(listOf("signed-consent.pdf")) }

        // Open: downloaded into the cache and handed to a viewer through the FileProvider.
        list.rows().single().findViewById<View>(R.id.stored_doc_content_holder).performClick()
        // The file is downloaded before the viewer starts, so the test waits for a started
        // activity instead of reading one at once.
        app.waitFor("open") { shadowOf(activity).peekNextStartedActivity() != null }
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The data must be a content URI whose authority is com.calvavex.simple, so the viewer
        // reads the file through the provider rather than by path.
        assertEquals("content" to "com.calvavex.simple", view.data!!.scheme to view.data!!.authority)
        // Reading through the content resolver shows the downloaded copy holds the uploaded bytes;
        // the rename changed only the name.
        assertEquals("%PDF-1.4 intake", activity.contentResolver.openInputStream(view.data!!)!!.reader().readText())

        // Delete: the row's delete action, confirmed.
        list.rows().single().findViewById<View>(R.id.stored_doc_delete_action).performClick()
        idle()
        val delete = activity.supportFragmentManager.findFragmentByTag("DeleteDialog") as DialogFragment
        (delete.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The backend record must be gone, and the empty view coming back shows the list reloaded
        // after the delete.
        app.waitFor("delete") { storedDocs().isEmpty() }
        app.waitUntil { activity.findViewById<View>(R.id.stored_documents_empty_view).visibility == View.VISIBLE }
    }

    @Test
    fun takingAPhotoWithNoCameraAppShowsAnError() {
        app.signIn()
        app.sync()
        shadowOf(app.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val intent = Intent(app.app, StoredDocumentsListActivity::class.java)
            .putExtra(com.calvavex.simple.base.view.SimplePresenterActivity.EXTRA_DATA, StoredDocumentParent(com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType.CLIENT, 1L))
        val activity = Robolectric.buildActivity(StoredDocumentsListActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.stored_documents_fab).performClick()
        // With no camera app present the photo option cannot be resolved, so the screen must show
        // the access-denied text instead.
        tapSheetRow("Take photo")
        idle()
        // The error is searched among all texts in the window, so it passes whichever view of the
        // activity shows it.
        assertEquals(true, activity.window.decorView.texts().contains(activity.getString(R.string.error_access_denied)))
    }

    @Test
    fun fileOverTenMegabytesIsRefusedBeforeUpload() {
        app.signIn()
        app.sync()
        // Camera is not granted here, since only the pick path is used.
        shadowOf(app.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val intent = Intent(app.app, StoredDocumentsListActivity::class.java)
            .putExtra(com.calvavex.simple.base.view.SimplePresenterActivity.EXTRA_DATA, StoredDocumentParent(com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType.CLIENT, 1L))
        val activity = Robolectric.buildActivity(StoredDocumentsListActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.stored_documents_fab).performClick()
        tapSheetRow(activity.getString(R.string.stored_documents_pick_image))
        val pick = shadowOf(activity).nextStartedActivityForResult
        // 10,000,001 bytes is one byte past 10,000,000, so a limit at that bound refuses it.
        val picked = PickedFilesProvider.pickable(activity, "scan.pdf", ByteArray(10_000_001))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        idle()
        // The refusal appears in the latest dialog as the not_allowed_file_size text.
        assertEquals(true, ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains(activity.getString(R.string.not_allowed_file_size)))
        // The whole documents table is checked, not only client 1's rows, so no upload of any kind
        // happened.
        assertEquals(emptyList<Any>(), app.backend.store().all("documents"))
    }
}
