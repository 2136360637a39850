/*
 * Covers the login screen's two entry buttons and how the screen handles each result from the
 * sign-in page. Both buttons start AuthActivity for a result under the same request code and
 * differ only in the sign-up extra. Results are fed back with receiveResult. The started-activity
 * queue and the finishing state then show whether the screen stayed, showed an error or handed
 * over to the main screen.
 */
package com.calvavex.simple.module.login

import android.app.Activity
import android.content.Intent
import com.calvavex.simple.R
import com.calvavex.simple.core.auth.AuthActivity
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.texts
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.stacked
import com.calvavex.simple.testing.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val app = TestApp()

    /**
     * setup takes the screen through create, start, resume and visible, so its views are ready for
     * clicks.
     */
    private fun login(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Taps a button of the login screen and checks it opens the sign-in page for a result; gives the page's intent. */
    private fun LoginActivity.openAuthWith(button: Int): Intent {
        findViewById<android.view.View>(button).performClick()
        // Reading the request removes it from the queue, so each call sees only the start made by
        // its own click.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, request.intent.component?.className)
        // The request code must be RC_AUTH, which ties the result back to the login screen.
        assertEquals(LoginViewModel.RC_AUTH, request.requestCode)
        return request.intent
    }

    @Test
    fun logInAndSignUpOpenTheSignInPageForAResult() {
        val login = login()
        // Both the logo image and a non-blank welcome title must be present.
        assertTrue(login.findViewById<android.widget.ImageView>(R.id.logo).drawable != null && login.findViewById<android.widget.TextView>(R.id.welcomeTitle).text.isNotBlank())
        assertTrue(login.window.decorView.apply { layOut() }.stacked(R.id.logo, R.id.welcomeTitle, R.id.loginButton, R.id.signUpButton))

        // The extra defaults to false, so the login button passes whether it sets false or leaves
        // the extra out; only sign-up must set it to true.
        assertFalse(login.openAuthWith(R.id.loginButton).getBooleanExtra(AuthActivity.SIGN_UP_PARAM, false))
        assertTrue(login.openAuthWith(R.id.signUpButton).getBooleanExtra(AuthActivity.SIGN_UP_PARAM, false))
    }

    @Test
    fun aSignedInResultOpensTheShellAndAFailedOneShowsTheError() {
        val login = login()
        login.findViewById<android.view.View>(R.id.loginButton).performClick()
        val request = shadowOf(login).nextStartedActivityForResult.intent
        // Drains any plain start as well, so the null checks below see only starts caused by the
        // results.
        shadowOf(login).nextStartedActivity

        // Back from the sign-in page: nothing happens.
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)

        // The page failed (AuthActivity's result -2): the error is shown on the login screen.
        shadowOf(login).receiveResult(request, -2, null)
        ShadowLooper.idleMainLooper()
        // shownOnly = false finds the error text even if its view is not visible at that moment.
        assertTrue(login.getString(R.string.something_went_wrong_try_again_error) in login.window.decorView.texts(shownOnly = false))
        assertNull(shadowOf(login).nextStartedActivity)

        // Signed in: the shell opens and the login screen leaves the task.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, Intent())
        login.nextStarted(MainActivity::class.java)
        assertTrue(login.isFinishing)
    }
}
