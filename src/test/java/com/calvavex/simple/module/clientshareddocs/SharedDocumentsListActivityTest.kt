/*
 * Checks the shared documents list reached from a client's screen. The test seeds a questionnaire
 * and one request for client 1, syncs, and opens the list. It then deletes the request through the
 * confirmation dialog. The store must end with no requests and the list with its empty view.
 */
package com.calvavex.simple.module.clientshareddocs

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Store.obj
import com.calvavex.simple.R
import com.calvavex.simple.module.clientdetails.openClientScreen
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SharedDocumentsListActivityTest {
    @get:Rule val app = TestApp()

    /** Runs the list's slide animation to its end. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    @Test
    fun sharedDocumentsAreListedAndARequestIsDeleted() {
        app.signIn()
        app.backend.store().insert("questionnaires", obj("name", "Adult intake questionnaire"))
        app.backend.store().insert("document_requests", obj("client_id", 1, "recipient_id", 1, "recipient_name", "Avery Lee",
            "type", "ClientQuestionnaireRequest", "document_id", 1, "document_name", "Adult intake questionnaire", "status", "sent", "is_downloaded", false))
        app.sync()
        val client = app.openClientScreen(1)
        val row = client.findViewById<View>(R.id.shared_docs)
        // The row is tapped only once it shows and the screen state holds loaded document
        // requests.
        app.waitUntil { row.isShown && client.viewModel.screenState.value?.data?.documentRequests != null }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(client).nextStartedActivity
        assertEquals(SharedDocumentsListActivity::class.java.name, next.component?.className)

        val activity = Robolectric.buildActivity(SharedDocumentsListActivity::class.java, next).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.documents)
        // Each poll first runs the animation to its end, so rows that slide in can be read.
        app.waitFor("shared documents") { settle(); list.rows().any { "Adult intake questionnaire" in it.texts() } }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.shared_documents_fab).visibility)

        list.rows().single().findViewById<View>(R.id.shared_doc_delete_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation is a DialogFragment found by its tag, and its AlertDialog holds the
        // buttons.
        val confirm = activity.supportFragmentManager.findFragmentByTag("showDeleteDialog") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitFor("request deleted") { app.backend.store().all("document_requests").isEmpty() }
        // Once the only request is deleted, the empty view shows after the animation settles.
        app.waitUntil { settle(); activity.findViewById<View>(R.id.documents_empty_view).visibility == View.VISIBLE }
    }
}
