package com.calvavex.simple.module.main

import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calvavex.simple.R
import com.calvavex.simple.module.login.LoginActivity
import com.calvavex.simple.testing.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
    }

    @Test
    fun signedInLauncherShowsTheShellWithItsFourTabs() {
        app.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(activity).nextStartedActivity?.component?.className?.takeIf { it == LoginActivity::class.java.name })
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(4, tabs.menu.size())
        assertEquals(4, activity.findViewById<ViewPager>(R.id.viewpager).adapter?.count)
    }
}
