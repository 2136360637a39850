/*
 * Runs the login entry screen. Button clicks go to LoginViewModel, which answers in two ways:
 * through a navigation event stream that this activity turns into router calls, and through error
 * states shown as snackbars. Results from screens opened with a request code come back through
 * onActivityResult to the view model. Shaking the device asks the view model to show the servers
 * chooser, via a ShakeDetector registered for the accelerometer in onResume and removed in
 * onPause.
 */
package com.calvavex.simple.module.login

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import androidx.activity.viewModels
import app.binding.ActivityLoginBinding
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import com.calvavex.simple.util.ShakeDetector
import com.calvavex.simple.util.extentions.showSnackbar
import org.kodein.di.DI

class LoginActivity : BaseViewModelActivity<Unit, LoginViewModel>() {

    private lateinit var binding: ActivityLoginBinding

    /**
     * The view model comes from a factory built on this activity's kodein container, resolved on
     * first use.
     */
    override val viewModel: LoginViewModel by viewModels { KodeinViewModelFactory(kodein) }

    /**
     * Created only on first use in onResume, and only when the device has an accelerometer.
     */
    private val shakerDetectorLazy = lazy {
        ShakeDetector { viewModel.showServersChooser() }
    }

    private val sensorManagerLazy = lazy { getSystemService(Context.SENSOR_SERVICE) as SensorManager }

    override fun displayData(state: Unit?) {
    }

    override fun displayError(screenError: BaseViewModel.ScreenError?) {
        // Only GeneralError is shown; its callback tells the view model the error was handled, and
        // other errors are ignored. This reads binding, so setupViews must already have run.
        when(screenError) {
            is BaseViewModel.ScreenError.GeneralError -> {
                showSnackbar(binding.rootLayout, screenError.message) {
                    viewModel.onFinishShownError()
                }
            }
            else -> Unit
        }
    }

    /**
     * Adds the servers-chooser module, built with this activity, to the container the view model
     * factory resolves from.
     */
    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit {
        return {
            import(serversChoseManagerModule(this@LoginActivity))
        }
    }

    private fun handleNavigation(navigationDestination: BaseViewModel.Destination) {
        when(navigationDestination) {
            is LoginViewModel.LoginNavigation.Login -> {
                router.openAuth(this, navigationDestination.requestCode)
            }
            is LoginViewModel.LoginNavigation.SignUp -> {
                router.openSignUp(this, navigationDestination.requestCode)
            }
            is LoginViewModel.LoginNavigation.PrivacyPolicy -> {
                router.openPrivacyPolicy()
            }
            is LoginViewModel.LoginNavigation.Terms -> {
                router.openTerms()
            }
            is LoginViewModel.LoginNavigation.AuthSuccess -> {
                // Opens the main screen, then finishAffinity closes this activity and those below
                // it in its task, so back does not return here.
                leaveApp()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes reach the view model; the data intent is not passed
        // on.
        viewModel.onHandleResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews must come first because it assigns the lateinit binding that displayError and
        // the click listeners use.
        setupViews()

        subscribeEvent(viewModel.navigationLiveData) {
            handleNavigation(it)
        }
        viewModel.onCreate()
    }

    override fun onResume() {
        super.onResume()
        // Without an accelerometer the shake gesture is unavailable and the detector is never
        // created.
        sensorManagerLazy.value.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManagerLazy.value.registerListener(shakerDetectorLazy.value, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onPause() {
        super.onPause()
        // isInitialized avoids creating a detector just to unregister it; when it exists, onResume
        // has already created the sensor manager too.
        if (shakerDetectorLazy.isInitialized()) sensorManagerLazy.value.unregisterListener(shakerDetectorLazy.value)
    }

    private fun setupViews() {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.loginButton.setOnClickListener {
            viewModel.onLoginClick()
        }

        binding.signUpButton.setOnClickListener {
            viewModel.onSignUpClick()
        }

        binding.privacyText.setOnClickListener {
            viewModel.onPrivacyPolicyClick()
        }

        binding.termsText.setOnClickListener {
            viewModel.onTermsClick()
        }
    }

    private fun leaveApp() {
        router.openMain()
        finishAffinity()
    }

}
