/*
 * Runs every injected checkup action and merges their results into one stream of CheckupResult
 * values. The fingerprint action is dropped when biometrics are unavailable, and the presenter
 * reads setOfChecks to build its cells.
 */
package com.calvavex.simple.module.securitycheckup

import android.os.Parcelable
import checks.AppSettingsAction
import checks.CheckupAction
import biometrics.BiometricsChecker
import com.calvavex.simple.module.securitycheckup.model.CheckupResult
import io.reactivex.Observable
import org.kodein.di.DIAware
import org.kodein.di.instance
import usecase.UseCase

class SecurityCheckupUseCase(kodein: DIAware) : UseCase<Parcelable, CheckupResult>(kodein){

    /**
     * Read while setOfChecks is initialised, so this injection and the biometrics checker are
     * resolved when the use case is constructed.
     */
    private val internalSetOfChecks : Set<CheckupAction> by kodein.instance()

    private val fingerprintChecker: BiometricsChecker by kodein.instance()

    // The fingerprint check is left out when biometrics are unavailable
    val setOfChecks : Set<CheckupAction> = if (!fingerprintChecker.isBiometricsAvailable()) internalSetOfChecks.filter {
        it !is AppSettingsAction
    }.toSet() else internalSetOfChecks

    override fun buildUseCaseObservable(data: Parcelable?): Observable<CheckupResult> {
        // flatMap subscribes to all checks together, so results arrive in completion order rather
        // than set order.
        return Observable.fromIterable(setOfChecks).flatMap { it.runCheck() }
    }
}
