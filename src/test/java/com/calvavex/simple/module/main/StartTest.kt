/*
 * Covers what the launcher activity does on first start in each sign-in state. Signed out, it only
 * starts the login screen. Signed in, it builds the four-tab shell, syncs behind a progress
 * dialog, and then fills the clients tab and the drawer header from the synced data. Every wait
 * polls the UI, because the start-up sync runs off the main thread.
 */
package com.calvavex.simple.module.main

import android.app.ProgressDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calvavex.simple.R
import com.calvavex.simple.module.connectedclients.ConnectedClientsFragment
import com.calvavex.simple.module.login.LoginActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.shownDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val app = TestApp()

    @Test
    fun signedOutLauncherOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Takes the first activity the launcher started, so the test fails if it started nothing.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
    }

    @Test
    fun signedInLauncherShowsTheShellWithItsFourTabs() {
        app.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Passes when nothing was started or when the started screen is anything but login; only a
        // redirect to login fails.
        assertNull(shadowOf(activity).nextStartedActivity?.component?.className?.takeIf { it == LoginActivity::class.java.name })
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(4, tabs.menu.size())
        // The bottom bar and the pager must agree on four entries, or a tab would point past the
        // last page.
        assertEquals(4, activity.findViewById<ViewPager>(R.id.viewpager).adapter?.count)

        // it syncs under the progress dialog, then the tabs and the drawer header show what came
        assertTrue(shownDialog() is ProgressDialog)
        app.waitUntil { shownDialog() == null }
        val clients = activity.supportFragmentManager.fragments.filterIsInstance<ConnectedClientsFragment>().single()
        val list = clients.requireView().findViewById<RecyclerView>(R.id.clients)
        // Elvis binds tighter than `>`, so a list without an adapter yet counts as zero rows and
        // the wait continues.
        app.waitUntil { list.adapter?.itemCount ?: 0 > 0 }
        // Only rows laid out on screen are read; two seeded clients fit, so all of them are seen.
        val names = list.rows().map { it.findViewById<TextView>(R.id.clientName).text.toString() }
        // Sorted before comparing because the list's own order is not what is under test.
        assertEquals(listOf("Avery Lee", "Jordan Kim"), names.sorted())
        assertEquals("Dana Reyes", activity.binding.navigationDrawerContent.navigationDrawerUserName.text.toString())
    }
}
