/*
 * Runs an OAuth sign-in or sign-up flow inside a WebView and finishes with a result code for the
 * caller. onCreate sets up the WebView with a RedirectingWebViewClient whose lambdas send
 * navigation to handleUrlLoading, progress to updateProgress and load errors to showLoadError.
 * startAuthorization then builds the request and loads its URL. When navigation reaches the app's
 * callback scheme, the stored request and the redirect URL go to the OAuth manager, and its
 * callback ends the activity through finishWithSuccess or finishWithError. The redirecting flag is
 * set on the callback and cleared at each start, and it stops error toasts once the flow is
 * completing.
 */
package com.calvavex.simple.core.auth

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bugsnag.android.Bugsnag
import com.calvavex.simple.AppConstants
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.ShakeDetector
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.conversion.ConversionAnalyticsManager
import com.calvavex.simple.util.analytic.event.SignedUpTrialEvent
import com.calvavex.simple.util.extentions.enableForceDark
import app.binding.AuthBinding
import net.openid.appauth.AuthorizationRequest
import org.kodein.di.instance
import app.webview.TimeoutWebChromeClient
import app.webview.UrlLoader
import java.net.URL
import java.util.concurrent.TimeoutException

class AuthActivity : SimpleActivity() {

    private lateinit var binding: AuthBinding

    /**
     * Kept from startAuthorization so handleUrlLoading can pass it along with the redirect; it is
     * null until the first request is built.
     */
    private var authRequest: AuthorizationRequest? = null
    /**
     * True once the callback URL has been seen; showLoadError ignores every error while it is set.
     */
    private var redirecting = false

    /**
     * Read from the SIGN_UP extra; it decides both the kind of request and whether success logs
     * sign-up analytics.
     */
    private var signingUp = false

    /**
     * Held so onDestroy can unregister it; it stays null when the detector is disabled or the
     * device has no accelerometer.
     */
    private var shakeListener: ShakeDetector? = null

    companion object {
        /**
         * a boolean (default false), when true use the sign up url, when false user the login url
         */
        const val SIGN_UP_PARAM = "SIGN_UP"
    }

    private val mobileApiManager: MobileApiManager by kodein.instance()
    private val preferenceRepository: PreferenceRepository by kodein.instance()
    val oauthResolver: OAuthManager by kodein.instance()
    val conversionAnalyticsManager: ConversionAnalyticsManager by kodein.instance()
    private val analyticManager: AnalyticManager by kodein.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no cache, each load of the auth pages goes to the network.
        binding.authWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.authWebView.webViewClient = RedirectingWebViewClient(
            handleRedirect = { view, url ->
                handleUrlLoading(view, url)
            },
            loadingProgress = { progress ->
                updateProgress(progress)
            },
            handleError = { url, message ->
                showLoadError(url, message)
            }
        )
        binding.authWebView.settings.javaScriptEnabled = true
        binding.authWebView.settings.domStorageEnabled = true
        binding.authWebView.enableForceDark(this)
        binding.authWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground))


        // The timeout callback ends the activity with a TimeoutException via finishWithError, so
        // the timeout is also reported to Bugsnag.
        binding.authWebView.webChromeClient = TimeoutWebChromeClient(
            timeoutSeconds = 30,
            onLoadTimeOutEvent = { finishWithError(TimeoutException()) },
            onProgressChanged = { progress -> updateProgress(progress) })

        // A missing extras bundle and a missing key both give false, so the login flow is the
        // default.
        signingUp = intent.extras?.getBoolean(SIGN_UP_PARAM, false) ?: false

        startAuthorization(signup = signingUp)

        if (!AppConstants.isShakeDetectorDisabled) {
            this.setupShakeDetector()
        }
    }

    /**
     * Stops loading and shows a toast only for https URLs whose host contains the portal host, and
     * only before the callback; errors from other hosts, plain http or after redirecting are
     * ignored. Without a message, the generic string is shown.
     */
    private fun showLoadError(url: String, message: String?) {

        if (!redirecting && url.startsWith("https://")) {
            val urlHost = URL(url).host

            if (urlHost.contains("clinic-portal.example")) {
                binding.authWebView.stopLoading()
                Toast.makeText(
                    this,
                    message ?: stringProvider.getString(R.string.something_went_wrong),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun handleUrlLoading(view: WebView, url: String): Boolean {
        if (url.lowercase().startsWith("clinicportal://mobile-oauth-callback")) {
            redirecting = true
            oauthResolver.handleAuthRedirect(url, authRequest) { success: Boolean, error: Throwable? ->
                if (success) {
                    finishWithSuccess()

                } else if (error != null) {
                    finishWithError(error)
                }
            }
            // Moves the WebView off the callback URL, leaving a blank page while the OAuth manager
            // handles the redirect.
            view.loadUrl("about:blank")
        } else {
            UrlLoader.loadUrl(view, url)
        }

        return true
    }

    /**
     * The bar is made visible on every update, including the 100 sent when a page finishes;
     * nothing here hides it.
     */
    private fun updateProgress(progress: Int) {
        binding.progressBar.progress = progress
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Sends the error to Bugsnag with its message as metadata; the lambda returns true so the
     * event is sent.
     */
    private fun finishWithError(error: Throwable) {
        Bugsnag.notify(error) { event ->
            event.addMetadata("Auth exception", "message", error.message)
            true
        }
        // custom result code signalling a failed authorization
        setResult(-2)
        finish()
    }

    /**
     * Sign-up analytics are logged only when the activity was opened for sign-up; RESULT_OK tells
     * the caller the flow succeeded.
     */
    private fun finishWithSuccess() {
        if (signingUp) {
            conversionAnalyticsManager.logSignUpAndTrialStart()
            analyticManager.track(SignedUpTrialEvent())
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Clears redirecting so errors from the new flow show again, then stores the request before
     * loading its URI.
     */
    private fun startAuthorization(signup: Boolean) {
        redirecting = false

        authRequest = oauthResolver.buildAuthRequest(signup)
        UrlLoader.loadUrl(binding.authWebView, authRequest?.toUri().toString())
    }

    /**
     * The toolbar home button cancels the flow with RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Unregisters the shake listener so the sensor stops calling into a destroyed activity.
     */
    override fun onDestroy() {
        shakeListener?.let {
            (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(it)
        }
        shakeListener = null
        super.onDestroy()
    }

    /**
     * Registers a shake listener on the default accelerometer, and registers nothing if the device
     * has none. On a shake, if the current page's host ends with the portal host, it switches the
     * user agent string. If the WebView also has a non-empty URL, it then loads the portal's admin
     * path.
     */
    private fun setupShakeDetector() {
        val mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val mAccelerometer: Sensor? = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        mAccelerometer?.let {
            mSensorManager.registerListener(
                ShakeDetector {
                    val url = binding.authWebView.url
                    // A null URL or a null host becomes an empty string, which fails the host
                    // check below.
                    val host = url?.let { Uri.parse(it).host } ?: ""

                    // allow for subdomains!!
                    if (host.endsWith("clinic-portal.example")) {
                        binding.authWebView.settings.userAgentString =
                            "Mozilla/5.0 (Macintosh; Intel Mac OS X 11_0) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.1 Safari/605.1.15"

                        if (!binding.authWebView.url.isNullOrEmpty()) {
                            Uri.parse(binding.authWebView.url)
                            binding.authWebView.loadUrl("https://secure.clinic-portal.example/sa_adm")
                        }
                    }
                }.also { shakeListener = it }, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL
            )
        }

    }
}
