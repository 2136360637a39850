/*
 * Drives the login screen: it sets up the screen state, turns button clicks into navigation events
 * on navigationLiveData, and maps the auth screen's result to either a success navigation or an
 * error in the screen state. Login and SignUp both carry RC_AUTH, so their results come back
 * through onHandleResult. Server switching is handed to the injected ServersChoseManager.
 */
package com.calvavex.simple.module.login

import android.app.Activity
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.stringprovider.StringProvider
import org.kodein.di.DI
import org.kodein.di.instance

class LoginViewModel(kodein: DI) : BaseViewModel<Unit>(kodein) {

    companion object {
        /**
         * Request code sent with both Login and SignUp; onHandleResult ignores any result with a
         * different code.
         */
        const val RC_AUTH = 123
    }

    private val serversChoseManager: ServersChoseManager by kodein.instance()
    private val stringProvider: StringProvider by kodein.instance()

    /**
     * Copies the current state with a general error added; if onCreate has not run yet, the value
     * is null and stays null.
     */
    private fun showAuthError() {
        screenState.value =
            screenState.value?.copy(
                error = ScreenError.GeneralError(
                    stringProvider.formatStrings(R.string.something_went_wrong_try_again_error)
                )
            )
    }

    fun onCreate() {
        screenState.value = ScreenState(Unit, null, null)
    }

    /**
     * Clears the error once the view has shown it and keeps the rest of the state.
     */
    fun onFinishShownError() {
        screenState.value = screenState.value?.copy(error = null)
    }

    fun onHandleResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            RC_AUTH -> {
                // Any other result code, such as a cancelled screen, leaves both the state and
                // navigation unchanged.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        navigationLiveData.value =
                            ConsumableValue(LoginNavigation.AuthSuccess)
                    }
                    // result code of a failed authentication
                    -2 -> {
                        showAuthError()

                    }
                }
            }
        }
    }

    fun onLoginClick() {
        navigationLiveData.value = ConsumableValue(LoginNavigation.Login(RC_AUTH))
    }

    fun onPrivacyPolicyClick() {
        navigationLiveData.value = ConsumableValue(LoginNavigation.PrivacyPolicy)
    }

    fun onSignUpClick() {
        navigationLiveData.value = ConsumableValue(LoginNavigation.SignUp(RC_AUTH))
    }

    fun onTermsClick() {
        navigationLiveData.value = ConsumableValue(LoginNavigation.Terms)
    }

    fun showServersChooser() {
        serversChoseManager.showServerChooser()
    }

    sealed class LoginNavigation : Destination {
        data class Login(val requestCode: Int) : LoginNavigation()
        data class SignUp(val requestCode: Int) : LoginNavigation()
        object Terms : LoginNavigation()
        object PrivacyPolicy : LoginNavigation()
        object AuthSuccess : LoginNavigation()
    }
}
