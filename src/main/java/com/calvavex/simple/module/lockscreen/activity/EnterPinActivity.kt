package com.calvavex.simple.module.lockscreen.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.binding.EnterPinBinding
import logging.AppLogger
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.model.User
import org.kodein.di.instance
import com.calvavex.simple.module.lockscreen.andrognito.pinlockview.PinListener
import biometrics.BiometricsChecker
import lockscreen.PinHasher
import lockscreen.ViewAnimations
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Enter pin activity is the Activity that either verifies pin input against the stored pin, or receives first pin input, second pin input and sets it as the PIN
 */
class EnterPinActivity : SimpleActivity() {

    /**
     * User used to log out on too many failed attempt
     */
    private val user: User by kodein.instance()

    /**
     * Biometrics checker
     */
    private val biometricsChecker: BiometricsChecker by kodein.instance()

    /**
     * Executor object
     */
    private val uiExecutor: Executor by lazy {
        // Handler() binds to the looper of the thread that creates it. The lazy value is first
        // read in startFingerprintAuth, which runs from onStart or a click on the main thread, so
        // the prompt callbacks run there.
        MainThreadExecutor(Handler())
    }

    /**
     * Are we in set-pin mode?
     */
    private var setPinMode: Boolean = false

    private var showFingerprint: Boolean = false

    /**
     * Failed attemps
     */
    private var failedAttempts = 0

    /**
     * Animated fingerprint with show animation
     */
    private var fingerprintIcon: AnimatedVectorDrawable? = null

    /**
     * Animated fingerprint to tick fingerprint icon
     */
    private var tickIcon: AnimatedVectorDrawable? = null

    /**
     * Animated fingerprint to cross fingerprint icon
     */
    private var crossIcon: AnimatedVectorDrawable? = null

    /**
     * Custom title from intent data
     */
    private var customTitle: String? = null

    /**
     * Custom subtitle from intent data
     */
    private var customSubtitle: String? = null

    /**
     * Is cancel button visible?
     */
    private var cancelButtonVisible: Boolean = false

    /**
     * Binding
     */
    private lateinit var binding: EnterPinBinding

    /**
     * First pin entered
     */
    private var firstPin = ""

    /**
     * Set layout to set-new-pin mode
     */
    private fun showSetPinTexts() = with(binding) {
        // Set-pin mode never offers fingerprint, so those views are hidden.
        hideErrors()

        title.text = getString(R.string.passcode_set_title)
        subtitle.text = getString(R.string.passcode_set_subtitle)
    }

    /**
     * Verify pin given to stored pin
     */
    private fun verifyPin(pin: String) {
        // The stored value is the hash written by storePin, so the entry is hashed before
        // comparing and the plain pin is never kept.
        if (PinHasher.hash(pin) ==
                getStoredPin()) {
            setResult(Activity.RESULT_OK)

            // Wait 100ms before closing this activity
            Handler().postDelayed({ finish() }, 100)
        } else {
            shakeIndicator()
            failedAttempts++

            with(binding.pinLockView) {
                clearPinAndRefresh()
                // The count lives only in this instance and is not written to preferences. The
                // first two wrong pins just clear the entry, and the third wrong pin logs the user
                // out.
                when (failedAttempts) {
                    1 -> clearPinAndRefresh()
                    2 -> clearPinAndRefresh()
                    else -> if (failedAttempts >= 3) {
                        setResult(2)
                        setResult(Activity.RESULT_CANCELED)
                        // Closes this activity and the ones below it in the same task before the
                        // user is logged out.
                        this@EnterPinActivity.finishAffinity()
                        user.logOut()
                    }
                }
            }
        }
    }

    /**
     * Get stored pin from shared preferences
     */
    private fun getStoredPin(): String = getSharedPreferences("com.example.lockscreen", 0).getString("pin", null) ?: ""

    /**
     * Hide fingerprint views
     */
    private fun hideErrors() {
        with(binding) {
            fingerView.visibility = View.GONE
            fingerText.visibility = View.GONE
        }
    }

    /**
     * Show custom header texts
     */
    private fun showCustomHeader() {
        // An empty or null title keeps the layout's title, while a null subtitle clears the
        // subtitle.
        if (!customTitle.isNullOrEmpty()) binding.title.text = customTitle
        binding.subtitle.text = customSubtitle ?: ""
    }

    /**
     * Confirm new pin user has inputted
     */
    private fun confirmNewPin(pin: String) {
        // An empty firstPin means this is the first of the two entries.
        if (firstPin == "") {
            firstPin = pin
            binding.title.text = getString(R.string.passcode_secondPin_title)
            binding.subtitle.text = getString(R.string.passcode_secondPin_subtitle)
            binding.pinLockView.clearPinAndRefresh()
        } else {
            if (pin == firstPin) {
                storePin(pin)

                setResult(Activity.RESULT_OK)
                finish()
            } else {
                shakeIndicator()
                binding.title.text = getString(R.string.passcode_tryagain_title)
                binding.subtitle.text = getString(R.string.passcode_tryagain_subtitle)
                binding.pinLockView.clearPinAndRefresh()
                // On a mismatch both entries start over, so the next pin becomes the new first
                // entry.
                firstPin = ""
            }
        }
    }

    /**
     * Shake the pin lock view when a wrong pin is entered via updating its translation X value
     */
    private fun shakeIndicator() {
        // The ten keyframes over 1000ms give about 110ms per step. The swing peaks at ±25px,
        // decays to ±6px and ends at 0, so the view returns to its original position.
        ObjectAnimator.ofFloat(
                binding.pinLockView,
                "translationX",
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
        ).setDuration(1000).start()
    }

    /**
     * Show biometric prompt
     */
    private fun startFingerprintAuth() {
        BiometricPrompt(this, uiExecutor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(i: Int, errString: CharSequence) {
                when (i) {
                    // 7 is BiometricPrompt.ERROR_LOCKOUT. The system message is shown and the
                    // fingerprint view stays.
                    7 -> {
                        Toast.makeText(
                                this@EnterPinActivity,
                                errString,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                    // 9 is BiometricPrompt.ERROR_LOCKOUT_PERMANENT. The fingerprint views are
                    // hidden, leaving pin entry as the only way in.
                    9 -> {
                        hideErrors()
                    }
                    else -> {
                        AppLogger.logger.log("authentication error returned with code: $i : $errString")
                        // For any other error the cross is shown, and after 2000ms the icon goes
                        // back to the fingerprint.
                        ViewAnimations.animateSelf(
                                binding.fingerView,
                                crossIcon
                        )

                        binding.fingerView.postDelayed(
                                { ViewAnimations.animateSelf(binding.fingerView, fingerprintIcon) },
                                TimeUnit.SECONDS.toMillis(2)
                        )
                    }
                }

                super.onAuthenticationError(i, errString)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                setResult(Activity.RESULT_OK)

                ViewAnimations.animateSelf(
                        binding.fingerView,
                        tickIcon
                )

                // Close the activity
                finish()
            }
        }).authenticate(
                BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometric_prompt_title))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .setConfirmationRequired(false)
                        .build()
        )
    }

    /**
     * Store given pin to shared preferences
     */
    private fun storePin(pin: String) = getSharedPreferences("com.example.lockscreen", 0).edit().putString("pin", PinHasher.hash(
            pin
    )).apply()

    /**
     * Left empty so the lock cannot be dismissed without a pin or biometrics.
     */
    override fun onBackPressed() {
        // Back button is disabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflated = EnterPinBinding.inflate(layoutInflater)
        setContentView(inflated.root)
        binding = inflated

        // Only createSetPinIntent puts set_pin, so intents from createIntent always open in verify
        // mode.
        setPinMode = intent.getBooleanExtra("set_pin", false)
        showFingerprint = intent.getBooleanExtra("show_fingerprint", false)

        customTitle = intent.getStringExtra("extra_custom_title")
        customSubtitle = intent.getStringExtra("extra_custom_subtitle")
        // Defaults to true when the extra is absent, as with set-pin intents.
        cancelButtonVisible = intent.getBooleanExtra("extra_cancel_button_visible", true)

        // Inflate and initialize animated icons
        fingerprintIcon = ContextCompat.getDrawable(
                this, R.drawable.show_fingerprint
        ) as AnimatedVectorDrawable
        tickIcon = ContextCompat.getDrawable(
                this, R.drawable.fingerprint_to_tick
        ) as AnimatedVectorDrawable
        crossIcon = ContextCompat.getDrawable(
                this, R.drawable.fingerprint_to_cross
        ) as AnimatedVectorDrawable

        // set correct texts depending on mode
        if (setPinMode) showSetPinTexts() else showCustomHeader()

        // Create pin listener
        val pinListener: PinListener = object : PinListener {
            override fun onPinChange(i: Int, intermediatePin: String) {
                // Only the length is logged, never the digits.
                AppLogger.logger.log("Pin changed, new length $i")
            }

            override fun onComplete(pin: String) {
                if (setPinMode) confirmNewPin(pin) else verifyPin(pin)
            }

            override fun onClear() {
                AppLogger.logger.log("Pin empty")
            }
        }

        // initialize indicator and pin view
        binding.pinLockView.setIndicatorDots(binding.indicatorDots)
        binding.pinLockView.setPinLockListener(pinListener)
        binding.pinLockView.setPinLength(4)
        binding.pinLockView.setNestedScrollingEnabled(false)
        binding.pinLockView.setCancelButtonVisible(cancelButtonVisible)
        binding.indicatorDots.setIndicatorType(2)

        // initialize finger icons
        if (biometricsChecker.isAvailable() && showFingerprint) {
            binding.fingerView.setOnClickListener { startFingerprintAuth() }
        } else {
            hideErrors()
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so the prompt reappears each time the screen becomes visible
        // again.
        if (biometricsChecker.isAvailable() && showFingerprint) {
            // If fingerprint hardware is available - scan fingerprint
            startFingerprintAuth()
        }
    }

    /**
     * Executor that forwards commands to be executed on main thread
     */
    class MainThreadExecutor(private val handler: Handler) : Executor {

        override fun execute(command: Runnable) {
            // Posting rather than running the command inline defers every callback to the
            // handler's thread.
            handler.post(command)
        }
    }

    companion object {

        /**
         * Create enter pin intent object for the given context
         */
        fun createIntent(
                packageContext: Context,
                showFingerprint: Boolean,
                customTitle: String?,
                customSubtitle: String?,
                cancelButtonVisible: Boolean
        ): Intent = Intent(packageContext, EnterPinActivity::class.java).apply {
            putExtra("show_fingerprint", showFingerprint)
            putExtra("extra_custom_title", customTitle)
            putExtra("extra_custom_subtitle", customSubtitle)
            putExtra("extra_cancel_button_visible", cancelButtonVisible)
        }

        /**
         * Create enter pin intent object for the given context - in set pin mode
         */
        fun createSetPinIntent(packageContext: Context): Intent = Intent(packageContext, EnterPinActivity::class.java).apply {
            putExtra("set_pin", true)
        }
    }
}
