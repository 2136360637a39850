package com.calvavex.simple.module.login

import android.content.Context
import android.content.Intent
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
     * the first getViewModel call.
     */
    private val viewModelLazy by viewModels<LoginViewModel> { KodeinViewModelFactory(kodein) }

    private val shakerDetectorLazy = lazy {
        ShakeDetector { getViewModel().showServersChooser() }
    }

    /**
     * Lazy because getSystemService needs the base context, which is not attached while fields
     * initialize.
     */
    private val sensorManagerLazy = lazy { getSystemService(Context.SENSOR_SERVICE) as SensorManager }

    override fun getViewModel(): LoginViewModel {
        return viewModelLazy
    }

    override fun displayData(state: Unit) {
    }

    override fun displayError(screenError: BaseViewModel.ScreenError?) {
        // Only GeneralError is shown. Null and any other error are ignored.
        when(screenError) {
            is BaseViewModel.ScreenError.GeneralError -> {
                showSnackbar(binding.rootView, screenError.message) {
                    // Tells the view model that the error has been shown.
                    getViewModel().onFinishShownError()
                }
            }
        }
    }

    override fun kodeinModuleBuilder(): (DI.Builder.() -> Unit)? {
        return {
            import(serversChoseManagerModule(this@LoginActivity))
        }
    }

    private fun handleNavigation(navigationDestination: BaseViewModel.Destination) {
        when(navigationDestination) {
            is LoginViewModel.LoginNavigation.LoginRequest -> {
                router.openLogin(this, navigationDestination.requestCode)
            }
            is LoginViewModel.LoginNavigation.SignUpRequest -> {
                router.openSignUp(this, navigationDestination.requestCode)
            }
            is LoginViewModel.LoginNavigation.PrivacyPolicy -> {
                router.openPrivacyPolicy()
            }
            is LoginViewModel.LoginNavigation.Terms -> {
                router.openTerms()
            }
            is LoginViewModel.LoginNavigation.AuthSuccess -> {
                // finishAffinity removes this activity and those below it in the task, so back
                // does not return to login.
                leaveApp()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the codes are forwarded, and the data intent is dropped. The view model matches
        // them against the request codes it issued.
        getViewModel().onHandleResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run first: binding is lateinit and displayError reads it.
        setupViews()

        subscribeEvent(getViewModel().navigationLiveData) {
            handleNavigation(it)
        }
        getViewModel().onCreate()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun setupViews() {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.loginButton.setOnClickListener {
            getViewModel().onLoginClick()
        }

        binding.signUpButton.setOnClickListener {
            getViewModel().onSignUpClick()
        }

        binding.privacyText.setOnClickListener {
            getViewModel().onPrivacyPolicyClick()
        }

        binding.termsText.setOnClickListener {
            getViewModel().onTermsClick()
        }
    }

    private fun leaveApp() {
        router.openMain()
        finishAffinity()
    }

}
