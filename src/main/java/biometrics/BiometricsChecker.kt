/*
 * Asks BiometricManager about weak-class biometrics afresh on each call and reads the returned
 * status code in two ways.
 */
package biometrics

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Tells what the device offers for biometric sign-in.
 */
class BiometricsChecker(private val context: Context) {

    private fun status() = BiometricManager.from(context)
        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)

    /**
     * True when a biometric is enrolled and can be used now.
     */
    fun isAvailable(): Boolean = status() == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * True when the device has biometric hardware, enrolled or not.
     */
    fun isBiometricsAvailable(): Boolean = status().let {
        // Any other code still counts as hardware present, for example when no biometric is
        // enrolled.
        it != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE && it != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
    }
}
