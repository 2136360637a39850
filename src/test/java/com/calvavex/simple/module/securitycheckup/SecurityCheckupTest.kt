/*
 * Opens the security checkup from the drawer and waits until the checks are done. It then compares
 * every check's result title and the failed header. It checks the layout of the header and of a
 * cell. Finally it sets a secure keyguard and confirms that retrying turns the screen-lock check
 * into a success.
 */
package com.calvavex.simple.module.securitycheckup

import android.app.KeyguardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.module.main.openFromDrawer
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.stacked
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SecurityCheckupTest {
    @get:Rule val app = TestApp()

    /**
     * Titles of all checklist rows, in list order.
     */
    private fun SecurityCheckupActivity.cellTitles() = findViewById<RecyclerView>(R.id.security_checklist).rows()
        .map { it.findViewById<TextView>(R.id.security_checkup_cell_title).text.toString() }

    /**
     * The header progress being GONE is the sign that the run has finished.
     */
    private fun SecurityCheckupActivity.finished() =
        findViewById<View>(R.id.checkup_header_progress).visibility == View.GONE

    @Test
    fun theCheckupFromTheDrawerRunsEveryCheckAndShowsTheResult() {
        val screen = app.openFromDrawer(R.string.security_checkup_menu, SecurityCheckupActivity::class.java)
        val checking = listOf(R.string.security_app_os_check_title, R.string.security_app_version_check_title,
            R.string.security_app_fingerprint_check_title, R.string.security_app_screenlock_check_title,
            R.string.security_app_root_check_title).map { screen.getString(it) }

        // Both conditions are needed: the progress is hidden and no cell still shows a title from
        // the list of checks that are running.
        app.waitUntil { screen.finished() && screen.cellTitles().none { it in checking } }
        // Both sides are sorted because only the set of results matters here, not the order of the
        // cells.
        assertEquals(listOf(
            R.string.security_app_os_check_title_succeeded,
            // The store cannot be asked here, so the version check ends in an error.
            R.string.security_app_version_check_title_failed,
            R.string.security_app_fingerprint_check_title_succeeded,
            R.string.security_app_screenlock_check_title_failed,
            R.string.security_app_root_check_title_succeeded
        ).map { screen.getString(it) }.sorted(), screen.cellTitles().sorted())
        // With the version and screen-lock checks failing, the header shows the failed title.
        assertEquals(screen.getString(R.string.security_check_failed), screen.findViewById<TextView>(R.id.checkup_header_title).text.toString())
        val retry = screen.findViewById<View>(R.id.checkup_header_retry_button)
        assertEquals(View.VISIBLE, retry.visibility)
        // The header title, subtitle and retry button must appear one below another in this order.
        assertTrue(screen.window.decorView.apply { layOut() }.stacked(R.id.checkup_header_title, R.id.checkup_header_subtitle, R.id.checkup_header_retry_button))
        val cell = screen.findViewById<RecyclerView>(R.id.security_checklist).rows().first()
        val (icon, title) = listOf(R.id.security_checkup_cell_icon, R.id.security_checkup_cell_title).map { cell.findViewById<View>(it) }
        // The icon must end left of the title and overlap it vertically.
        assertTrue(icon.right <= title.left && icon.top < title.bottom)
        val chevron = cell.findViewById<ImageView>(R.id.security_checkup_cell_chevron)
        // The chevron must have an image, a nonzero width and sit right of the title.
        assertTrue(chevron.drawable != null && chevron.width > 0 && chevron.left >= title.right)
        assertTrue((retry as TextView).text.isNotBlank())

        // With a screen lock set, retrying runs the checks again.
        shadowOf(screen.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)
        retry.performClick()
        app.waitUntil { screen.getString(R.string.security_app_screenlock_check_title_succeeded) in screen.cellTitles() }
    }
}
