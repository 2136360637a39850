/*
 * Drives PIN set-up, change, removal and verification for one Activity by launching
 * EnterPinActivity for a result and persisting passcode and fingerprint flags in AppSettings2.
 * Each flow starts with its own request code, and the owning Activity must forward its results to
 * handleActivityResult, which updates the settings or chains the next screen.
 */
package com.calvavex.simple.module.lockscreen

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.calvavex.simple.R
import com.calvavex.simple.module.lockscreen.activity.EnterPinActivity
import app.settings.AppSettings2

class PasscodeLockController(
  private val activity: Activity,
  val preferenceRepository: AppSettings2
) {
  /**
   * True from startPinVerification until the verification screen returns RESULT_OK.
   */
  val isAwaitingPinResult get() = awaitingPinResult

  // this controller is intended to be used in the scope of the activity
  // true while the PIN verification screen is open and its result has not arrived yet
  private var awaitingPinResult = false

  private val setPinRequestCode = 111
  private val removePinRequestCode = 112
  private val setPinWithBiometricRequestCode = 113
  private val changePinRequestCode = 114

  /**
   * Unknown request codes, and result codes other than OK or CANCELED, are ignored.
   */
  fun handleActivityResult(requestCode: Int, resultCode: Int) {
    when {
      requestCode == setPinRequestCode ->
        when (resultCode) {
          Activity.RESULT_OK -> preferenceRepository.setPassCodeEnabled(true)
          Activity.RESULT_CANCELED -> Unit
        }

      requestCode == setPinWithBiometricRequestCode ->
        when (resultCode) {
          Activity.RESULT_OK -> {
            preferenceRepository.setPassCodeEnabled(true)
            preferenceRepository.setFingerprintEnabled(true)
          }

          Activity.RESULT_CANCELED -> Unit
        }

      requestCode == removePinRequestCode ->
        when (resultCode) {
          Activity.RESULT_OK -> {
            preferenceRepository.setPassCodeEnabled(false)
            preferenceRepository.setFingerprintEnabled(false)
          }

          Activity.RESULT_CANCELED -> Unit
        }

      requestCode == changePinRequestCode ->
        when (resultCode) {
          // A successful check of the current PIN goes straight on to setting a new one, whose
          // result then arrives under setPinRequestCode.
          Activity.RESULT_OK -> startSetPin()
          Activity.RESULT_CANCELED -> Unit
        }

      requestCode == PIN_REQUEST_CODE ->
        when (resultCode) {
          Activity.RESULT_OK -> awaitingPinResult = false
          // Cancelling verification reopens it, so the check cannot be dismissed while
          // awaitingPinResult stays true.
          Activity.RESULT_CANCELED -> startPinVerification()
        }
    }
  }

  /**
   * showFingerprint defaults to the stored fingerprint setting read at call time; the default
   * requestCode 0 matches no branch of handleActivityResult.
   */
  fun launchEnterPin(
    requestCode: Int = 0,
    customTitle: String = "",
    customSubtitle: String = "",
    cancelButtonVisible: Boolean = true,
    showFingerprint: Boolean = preferenceRepository.isFingerprintEnabled
  ) {
    val intent =
      EnterPinActivity.createIntent(
        activity,
        showFingerprint,
        customTitle,
        customSubtitle,
        cancelButtonVisible
      )
    activity.startActivityForResult(intent, requestCode)
  }

  fun startPinVerification() {
    launchEnterPin(PIN_REQUEST_CODE, cancelButtonVisible = false)
    // Set after launching; this screen is shown without a cancel button.
    awaitingPinResult = true
  }

  fun startChangePin() {
    // Positional arguments hide the cancel button and the fingerprint option, so the current PIN
    // must be typed.
    launchEnterPin(
      changePinRequestCode,
      activity.getString(R.string.passcode_change_title),
      activity.getString(R.string.passcode_change_subtitle),
      false,
      false
    )
  }

  fun disableBiometric() {
    preferenceRepository.setFingerprintEnabled(false)
  }

  fun startRemovePin() {
    launchEnterPin(removePinRequestCode, showFingerprint = false)
  }

  /**
   * With a passcode already set, fingerprint is enabled at once and callback is not called;
   * otherwise a non-cancelable dialog offers to set a PIN first, which enables both flags on
   * success, and callback runs only from the negative button.
   */
  fun enableBiometricAuth(callback: () -> Unit) {
    if (preferenceRepository.isPassCodeEnabled) {
      preferenceRepository.setFingerprintEnabled(true)
    } else {
      AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme)
        .setTitle(R.string.use_biometric)
        .setMessage(R.string.use_biometric_message)
        .setPositiveButton(R.string.use_biometric_positive_button) { _, _ ->
          activity.startActivityForResult(
            EnterPinActivity.createSetPinIntent(activity), setPinWithBiometricRequestCode
          )
        }
        .setNegativeButton(R.string.cancel) { _, _ -> callback() }
        .setCancelable(false)
        .show()
    }
  }

  fun startSetPin() {
    activity.startActivityForResult(EnterPinActivity.createSetPinIntent(activity), setPinRequestCode)
  }

  companion object {
    private const val PIN_REQUEST_CODE = 1369
  }
}
