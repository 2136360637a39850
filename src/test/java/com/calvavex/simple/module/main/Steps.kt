/*
 * Shared steps for tests that start from the main launcher. `startMain` builds and sets up
 * `MainActivity` and then waits out its start-up sync. The other helpers build on it:
 * `openFromDrawer` signs in, syncs, starts the launcher, taps a drawer row and opens the screen it
 * launched, and `openTab` switches the bottom bar and hands back the page. Callers must sign in
 * first where noted, or the launcher goes to login instead.
 */
package com.calvavex.simple.module.main

import android.app.Activity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.open
import com.calvavex.simple.testing.rowWithText
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Starts the launcher (signed in by the caller) as the launcher intent does, and lets its sync at start end. */
fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also {
    // Caps the wait at 30 seconds of wall time, so a sync that never ends fails the caller's
    // assertions instead of hanging.
    val end = System.currentTimeMillis() + 30_000
    // Each pass runs pending main-thread work and sleeps briefly so background sync threads can
    // advance.
    while (it.get().progressHUD.isDialogShowing && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
}

/** Taps the drawer row with that title, as the user does after opening the drawer. */
fun MainActivity.tapDrawerItem(title: Int) {
    // Opens the drawer first so that the row is reached the way a user reaches it.
    binding.drawerLayout.openDrawer(android.view.Gravity.START)
    idle()
    binding.navigationDrawerContent.navigationItems.rowWithText(getString(title)).performClick()
    // Runs the click's posted work, such as starting the next screen, before the caller checks the
    // result.
    idle()
}

/** Signs in, syncs, starts the launcher and taps the drawer row with that title; gives the screen it opened. */
fun <T : Activity> TestApp.openFromDrawer(title: Int, cls: Class<T>): T {
    signIn()
    sync()
    val main = startMain().get()
    main.tapDrawerItem(title)
    // Takes the activity the launcher started for `cls` and brings it up, returning the live
    // instance.
    return open(main.nextStarted(cls), cls).get()
}

/** Starts the launcher (signed in by the caller) and switches to a bottom tab; gives it with the tab's page. */
inline fun <reified F : androidx.fragment.app.Fragment> openTab(tab: Int): Pair<MainActivity, F> {
    val main = startMain().get()
    // Setting `selectedItemId` runs the same selection path as tapping the tab.
    main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.calvavex.simple.R.id.bottom_navigation).selectedItemId = tab
    // Requires exactly one attached fragment of type `F`; if the pager held none or several,
    // `single()` throws.
    return main to main.supportFragmentManager.fragments.filterIsInstance<F>().single()
}
