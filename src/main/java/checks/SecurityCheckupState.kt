/*
 * Compares the running API level with Q on each subscription and reports the outcome as one
 * result.
 */
package checks

import android.os.Build
import com.calvavex.simple.module.securitycheckup.model.CheckupResult
import io.reactivex.Observable

/**
 * Operating system check: passes on Android 10 (API 29) or newer, the releases that still get
 * security patches.
 */
class SecurityCheckupState : CheckupAction {
    override fun runCheck(): Observable<CheckupResult> = Observable.fromCallable {
        // API level 28 fails and 29 passes.
        CheckupResult.Success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, this)
    }
}
