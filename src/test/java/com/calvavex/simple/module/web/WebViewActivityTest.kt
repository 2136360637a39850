/*
 * Robolectric tests of the in-app web screen: the first starts it from the login screen's privacy
 * and terms links and reads the address the WebView loaded through its Robolectric shadow, the
 * second opens it with an intent that carries no address and expects it to finish at once. pageOf
 * takes the WebView to be the first child of the activity's content frame.
 */
package com.calvavex.simple.module.web

import android.content.Intent
import android.webkit.WebView
import com.calvavex.simple.R
import com.calvavex.simple.module.login.LoginActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @get:Rule val app = TestApp()

    private fun pageOf(screen: WebViewActivity) = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView

    @Test
    fun privacyPolicyAndTermsFromTheLoginScreenOpenTheirPages() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        login.findViewById<android.view.View>(R.id.privacy).performClick()
        val privacy = open(login.nextStarted(WebViewActivity::class.java), WebViewActivity::class.java).get()
        val privacyPage = pageOf(privacy)
        // Only the path end is checked, so the test holds whatever base address the app is
        // configured with.
        assertTrue(shadowOf(privacyPage).lastLoadedUrl.endsWith("/privacy"))

        login.findViewById<android.view.View>(R.id.terms).performClick()
        val terms = open(login.nextStarted(WebViewActivity::class.java), WebViewActivity::class.java).get()
        assertTrue(shadowOf(pageOf(terms)).lastLoadedUrl.endsWith("/terms"))

        // A link on the page opens in the same screen.
        assertTrue(shadowOf(privacyPage).webViewClient.shouldOverrideUrlLoading(privacyPage, "https://api.clinic.example/privacy/cookies"))
        // shouldOverrideUrlLoading returning true means the screen's client handled the link
        // itself, and lastLoadedUrl shows it loaded it into the same WebView.
        assertEquals("https://api.clinic.example/privacy/cookies", shadowOf(privacyPage).lastLoadedUrl)
    }

    @Test
    fun withoutAnAddressTheScreenCloses() {
        assertTrue(open(Intent(app.app, WebViewActivity::class.java), WebViewActivity::class.java).get().isFinishing)
    }
}
