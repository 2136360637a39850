/*
 * Runs a security checkup and drives the screen through it. startCheck logs an analytics event and
 * subscribes to the use case's result stream. On subscribe it fills viewStates with one loading
 * cell per entry of the use case's setOfChecks. Each result then updates its matching cell in
 * place. updateProgress waits until every cell holds a Success or Error before it shows the score,
 * the staggered cell animations and the final verdict. The when-based helpers map each check type
 * to its string resources, so the cells must exist before the first result arrives.
 */
package com.calvavex.simple.module.securitycheckup

import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.securitycheckup.model.CheckupCellViewState
import com.calvavex.simple.module.securitycheckup.model.CheckupResult
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.event.SecurityCheckupEvent
import checks.AppSettingsAction
import checks.CheckupAction
import checks.CheckupDeviceInfo
import checks.CheckupReminder
import checks.PasscodeSettings
import checks.SecurityCheckupState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.zipWith
import logging.AppLogger
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.util.concurrent.TimeUnit

class SecurityCheckupPresenter(kodeinAware: DIAware) : SimplePresenter<SecurityCheckupPresenter.SecurityCheckupView>(kodeinAware) {

    private val analyticManager: AnalyticManager by kodein.instance()
    private val useCase = SecurityCheckupUseCase(kodein)
    /**
     * One cell per check, in setOfChecks order. The same objects are handed to showCells, so edits
     * made here as results arrive change the cells the view already holds.
     */
    private val viewStates = mutableListOf<CheckupCellViewState>()

    fun startCheck() {
        analyticManager.track(SecurityCheckupEvent())

        useCase
            .execute()
            .compose(screen.bindUntilDestroy())
            .doOnSubscribe {
                // Clearing first keeps a repeated startCheck from stacking a second set of cells.
                viewStates.clear()
                // Every cell starts as Loading at 0 with the in-progress title. A check type the
                // helpers don't know gets a null title and label.
                screen.showCells(useCase.setOfChecks.map { check -> CheckupCellViewState(check, getCheckTitle(check, isChecking = true), getCheckLabelResId(check), result = CheckupResult.Loading(0f, check)) }.also {
                    viewStates.addAll(it)
                })
                screen.showLoading()
                screen.hideLoading()

            }
            .subscribe({ checkupResult ->
                viewStates.find { it.expectedCheckType == checkupResult.workerClass }?.apply {
                    result = checkupResult
                    title = getCheckTitle(checkupResult.workerClass, checkupResult.isSuccessful)
                    // An Error always gets the connection-failed message, whatever the check type.
                    resultMessageResId = if (checkupResult is CheckupResult.Error) {
                        R.string.security_check_connection_failed
                    } else getResultMessageResId(checkupResult)
                    // A call to action is offered only for a check that finished and failed, not
                    // for one that errored.
                    callToActionText = if (checkupResult !is CheckupResult.Error && !checkupResult.isSuccessful) getCallToActionText(checkupResult.workerClass) else null
                }
                updateProgress()
            }, { error -> AppLogger.logError(error.toString()) })
    }

    private fun updateProgress() {
        // Loading counts as unfinished. For example, 5 cells with 3 Success and 1 Error give 4/5 =
        // 0.8, so nothing final is shown yet.
        val finishedCheckCount = viewStates.count { it.result is CheckupResult.Success || it.result is CheckupResult.Error }
        val progress = finishedCheckCount / viewStates.size.toFloat()

        // For example, 4 successful cells out of 5 give 0.8 for the score shown below.
        val successfulCheckCount = viewStates.count { it.result.isSuccessful }
        val successfulProgress = successfulCheckCount / viewStates.size.toFloat()

        val hasProblem = viewStates.any { !it.result.isSuccessful }
        val hasError = viewStates.any { it.result is CheckupResult.Error }

        // update progress
        if (progress == 1f) {
            // The score is skipped when any check errored, but the animation and the final result
            // still run.
            if (!hasError) screen.showProgress(successfulProgress, hasProblem)
            // This only subscribes, so the two calls after it run before the cells have finished
            // animating.
            runAnimationObservable()
            screen.showAnimationComplete()
            screen.showFinalResult(hasProblem, hasError)
        }
    }

    private fun runAnimationObservable() {
        val cellObservable = Observable.fromIterable(viewStates)
        // zipWith pairs each cell with one tick, so cell n animates at about n × 150 ms. The
        // stream completes once the cells run out.
        val cellAnimationObservable = Observable.interval(150, TimeUnit.MILLISECONDS)
        cellObservable
            .zipWith(cellAnimationObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ screen.animateCell(it.first) },
                {
                    AppLogger.logError(it.toString())
                })
    }

    /**
     * Label shown on each cell for its check type, or null for any other type.
     */
    private fun getCheckLabelResId(check: CheckupAction) = when (check) {
        is SecurityCheckupState -> R.string.security_check_os
        is PasscodeSettings -> R.string.security_check_app_version
        is AppSettingsAction -> R.string.security_check_fingerprint
        is CheckupReminder -> R.string.security_check_root
        is CheckupDeviceInfo -> R.string.security_check_screenlock
        else -> null
    }

    /**
     * Only Success results get a type-specific message. Errors are handled by the caller, and
     * anything else gets null.
     */
    private fun getResultMessageResId(checkResult: CheckupResult) = when (checkResult) {
        is CheckupResult.Success -> {
            when (checkResult.workerClass) {
                is SecurityCheckupState -> if (checkResult.isSuccessful) R.string.security_check_os_version_ok else R.string.security_check_os_version_failed
                is PasscodeSettings -> if (checkResult.isSuccessful) R.string.security_check_app_version_ok else R.string.security_check_app_version_failed
                is AppSettingsAction -> if (checkResult.isSuccessful) R.string.security_check_fingerprint_ok else R.string.security_check_fingerprint_failed
                is CheckupReminder -> checkResult.rootResultResId()
                is CheckupDeviceInfo -> if (checkResult.isSuccessful) R.string.security_check_screenlock_ok else R.string.security_check_screenlock_failed
                else -> null
            }
        }
        else -> null
    }

    /**
     * isChecking wins over isSucceeded, so the in-progress title ignores the outcome. The chosen
     * resource is resolved through stringProvider.
     */
    private fun getCheckTitle(checkupAction: CheckupAction, isSucceeded: Boolean = false, isChecking: Boolean = false) = when (checkupAction) {
        is SecurityCheckupState -> if (isChecking) R.string.security_app_os_check_title else if (isSucceeded) R.string.security_app_os_check_title_succeeded else R.string.security_app_os_check_title_failed
        is PasscodeSettings -> if (isChecking) R.string.security_app_version_check_title else if (isSucceeded) R.string.security_app_version_check_title_succeeded else R.string.security_app_version_check_title_failed
        is AppSettingsAction -> if (isChecking) R.string.security_app_fingerprint_check_title else if (isSucceeded) R.string.security_app_fingerprint_check_title_succeeded else R.string.security_app_fingerprint_check_title_failed
        is CheckupReminder -> if (isChecking) R.string.security_app_root_check_title else if (isSucceeded) R.string.security_app_root_check_title_succeeded else R.string.security_app_root_check_title_failed
        is CheckupDeviceInfo -> if (isChecking) R.string.security_app_screenlock_check_title else if (isSucceeded) R.string.security_app_screenlock_check_title_succeeded else R.string.security_app_screenlock_check_title_failed
        else -> null
    }?.let { stringProvider.getString(it) }


    /**
     * PasscodeSettings leads to the store, while AppSettingsAction and CheckupDeviceInfo lead to
     * settings. Other types get no button.
     */
    private fun getCallToActionText(checkupAction: CheckupAction) = when (checkupAction) {
        is PasscodeSettings -> stringProvider.getString(R.string.open_play_store)
        is AppSettingsAction,
        is CheckupDeviceInfo -> stringProvider.getString(R.string.open_settings)
        else -> null
    }

    private fun CheckupResult.Success.rootResultResId(): Int {
        return if (this.isSuccessful) {
            R.string.security_check_root_ok
        } else {
            if (message == null) {
                // user has root
                R.string.security_check_root_failed
            } else {
                // play services error
                R.string.google_play_services_outdated_title
            }
        }
    }

    /**
     * Called in this order: showCells, showLoading and hideLoading on subscribe, then
     * showProgress, animateCell, showAnimationComplete and showFinalResult once all checks have
     * finished.
     */
    interface SecurityCheckupView : SimplePresenter.PresenterScreen {
        fun showCells(items: List<CheckupCellViewState>)
        fun showLoading()
        fun hideLoading()
        fun animateCell(checkupCellViewState: CheckupCellViewState)
        fun showAnimationComplete()
        fun showProgress(progress: Float, hasProblem: Boolean)
        fun showFinalResult(hasProblem: Boolean, hasError: Boolean)
    }
}
