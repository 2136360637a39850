/*
 * Checks the launcher's shell: the bottom navigation and the drawer opened from the calendar
 * page's toolbar. The tab test clicks each tab in turn and compares the pager's current page class
 * and the selected tab id against a fixed table. The drawer test finds the toolbar's only
 * `ImageButton`, clicks it and steps frames until the drawer is open. It then reads the header
 * texts and the layout of one drawer row.
 */
package com.calvavex.simple.module.main

import android.view.Gravity
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.calvavex.simple.R
import com.calvavex.simple.module.calendar.CalendarControllerFragment
import com.calvavex.simple.module.connectedclients.ConnectedClientsFragment
import com.calvavex.simple.module.messenger.MessagesFragment
import com.calvavex.simple.module.reminders.RemindersFragment
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.rowWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule val app = TestApp()

    @Test
    fun theBottomTabsSwitchThePages() {
        app.signIn()
        app.sync()
        val main = startMain().get()
        val pager = main.binding.viewPager
        // Tab ids paired with the fragment class each tab must bring up in the pager, in
        // bottom-bar order.
        val expected = listOf(
            R.id.tab_clients to ConnectedClientsFragment::class.java,
            R.id.tab_messages to MessagesFragment::class.java,
            R.id.tab_reminders to RemindersFragment::class.java,
            R.id.tab_calendar to CalendarControllerFragment::class.java
        )
        for ((tab, page) in expected) {
            main.binding.bottomNavigation.findViewById<android.view.View>(tab).performClick()
            // Lets the queued page switch run before the pager's current item is read.
            ShadowLooper.idleMainLooper()
            // The fragment class is taken from the adapter's item at the current index, so both
            // the tab-to-page mapping and the pager position are checked at once.
            assertEquals(page, (pager.adapter as app.pager.PageFragmentAdapter).getItem(pager.currentItem).javaClass)
            assertEquals(tab, main.binding.bottomNavigation.selectedItemId)
        }
    }

    @Test
    fun theToolbarAvatarOpensTheDrawerWithTheUsersName() {
        app.signIn()
        app.sync()
        val main = startMain().get()
        // Runs the work posted while the launcher started, so the closed-drawer check sees the
        // settled state.
        ShadowLooper.idleMainLooper()
        assertFalse(main.binding.drawerLayout.isDrawerOpen(Gravity.START))

        // `single()` requires exactly one calendar fragment attached; a second copy or none makes
        // the test fail here.
        val calendar = main.supportFragmentManager.fragments.filterIsInstance<CalendarControllerFragment>().single()
        val toolbar = calendar.requireView().findViewById<Toolbar>(R.id.toolbar)
        // The avatar is located as the toolbar's only `ImageButton` child.
        val avatar = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single()
        avatar.performClick()
        // The drawer slides in over the next frames (computeScroll is what each frame's draw runs).
        repeat(30) {
            // Thirty steps of 20 ms give the slide about 600 ms of simulated time to finish.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            main.binding.drawerLayout.computeScroll()
        }

        assertTrue(main.binding.drawerLayout.isDrawerOpen(Gravity.START))
        // The header shows the signed-in user's full name and email from the fake backend's seed.
        assertEquals("Dana Reyes", main.binding.navigationDrawerContent.navigationDrawerUserName.text.toString())
        assertEquals("clinician@example.test", main.binding.navigationDrawerContent.navigationDrawerUserEmail.text.toString())
        // Each item's icon stands on its label's line, before it.
        val item = main.binding.navigationDrawerContent.navigationItems.rowWithText(main.getString(R.string.settings_menu))
        val (icon, label) = listOf(R.id.navigation_drawer_item_icon, R.id.navigation_drawer_item_text).map { item.findViewById<android.view.View>(it) }
        // Icon to the left of the label with overlapping vertical spans; `icon.top < label.bottom`
        // is what keeps them on one line.
        assertTrue(icon.right <= label.left && icon.top < label.bottom)
    }
}
