/*
 * Asks Play Core for this app's update info and turns the asynchronous answer into one checkup
 * result.
 */
package checks

import android.content.Context
import com.calvavex.simple.module.securitycheckup.model.CheckupResult
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Observable

/**
 * App version check: passes when the store has no newer version of this app. When the store
 * cannot be asked, the result is an Error.
 */
class PasscodeSettings(private val context: Context) : CheckupAction {
    /**
     * Observable.create bridges the Task callbacks. Each listener emits exactly one result and
     * then completes, so a subscriber sees a single item whether the call succeeds or fails.
     */
    override fun runCheck(): Observable<CheckupResult> = Observable.create { emitter ->
        AppUpdateManagerFactory.create(context).appUpdateInfo
            .addOnSuccessListener { info ->
                emitter.onNext(CheckupResult.Success(info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE, this))
                emitter.onComplete()
            }
            .addOnFailureListener { error ->
                emitter.onNext(CheckupResult.Error(error.message, this))
                emitter.onComplete()
            }
    }
}
