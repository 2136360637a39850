/*
 * Wraps the biometric enrolment check in a checkup step.
 */
package checks

import biometrics.BiometricsChecker
import com.calvavex.simple.module.securitycheckup.model.CheckupResult
import io.reactivex.Observable

/**
 * Biometrics check: passes when a biometric is enrolled on the device.
 */
class AppSettingsAction(private val biometricsChecker: BiometricsChecker) : CheckupAction {
    /**
     * fromCallable waits until subscription to run the check, then emits one Success holding the
     * result and this step.
     */
    override fun runCheck(): Observable<CheckupResult> = Observable.fromCallable {
        CheckupResult.Success(biometricsChecker.isAvailable(), this)
    }
}
