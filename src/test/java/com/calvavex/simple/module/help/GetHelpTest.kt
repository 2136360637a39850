/*
 * Opens the help screen from the drawer and checks its WebView. The page is loaded over https.
 * Once the page finishes, a javascript: call hands over the user's details and wires
 * exitHandler.handleExit(). The screen itself is registered as the exitHandler JavaScript
 * interface and finishes when called.
 */
package com.calvavex.simple.module.help

import android.webkit.WebView
import com.calvavex.simple.R
import com.calvavex.simple.module.main.openFromDrawer
import com.calvavex.simple.testing.TestApp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GetHelpTest {
    @get:Rule val app = TestApp()

    @Test
    fun getHelpOpensTheSupportPageWhoseCloseButtonEndsTheScreen() {
        val screen = app.openFromDrawer(R.string.menu_help, GetHelpActivity::class.java)
        val web = screen.findViewById<WebView>(R.id.webView)
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page.startsWith("https://"))

        // When the page has loaded, the user's details and then the exit handler are handed to it.
        shadowOf(web).webViewClient.onPageFinished(web, page)
        val scripts = shadowOf(web).lastLoadedUrl
        assertTrue(scripts.startsWith("javascript:"))
        assertTrue(scripts.contains("exitHandler.handleExit()"))

        // The page's close button calls the exit handler, which ends the screen.
        (shadowOf(web).getJavascriptInterface("exitHandler") as GetHelpActivity).handleExit()
        // The main looper is idled so any work handleExit queued has run before the check.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
