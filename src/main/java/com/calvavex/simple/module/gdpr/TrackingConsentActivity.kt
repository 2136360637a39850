/*
 * Shows an analytics tracking consent screen, or closes at once when AnalyticManager reports that
 * consent is not required. The accept button records consent and closes the screen. Pressing back
 * without accepting does not return to an earlier screen: it moves the task to the background and
 * ends the app process.
 */
package com.calvavex.simple.module.gdpr

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.util.UrlSpanHelper
import com.calvavex.simple.util.analytic.AnalyticManager
import app.binding.TrackingConsentBinding
import org.kodein.di.instance

class TrackingConsentActivity : SimpleActivity() {

    private val analyticManager by kodein.instance<AnalyticManager>()

    private lateinit var binding: TrackingConsentBinding

    /**
     * Back exits the whole app instead of dismissing the screen, so it never returns to a screen
     * underneath without a recorded choice.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On this path `binding` is never initialized, so no code after this point may read it.
        if (analyticManager.isConsentNotRequired) {
            finish()
        } else {
            binding = TrackingConsentBinding.inflate(layoutInflater).also { setContentView(it.root) }
            // Turns the HTML markup in the string resource into styled text with link spans.
            @SuppressLint("WrongConstant") binding.trackingConsentText.text = Html.fromHtml(getString(R.string.tracking_consent_text), 0)
            binding.trackingConsentText.movementMethod = LinkMovementMethod.getInstance()
            // This runs after the HTML text is set because it works on the URL spans that fromHtml
            // has just created.
            UrlSpanHelper.replaceUrlSpans(binding.trackingConsentText)

            binding.trackingAccept.setOnClickListener {
                analyticManager.setConsent(true)
                finish()
            }
        }
    }
}
