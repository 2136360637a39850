/*
 * Turns KeyguardManager's secure-lock state into a checkup result when subscribed.
 */
package checks

import android.app.KeyguardManager
import android.content.Context
import com.calvavex.simple.module.securitycheckup.model.CheckupResult
import io.reactivex.Observable

/**
 * Screen lock check: passes when the device is protected by a PIN, pattern or password.
 */
class CheckupDeviceInfo(private val context: Context) : CheckupAction {
    override fun runCheck(): Observable<CheckupResult> = Observable.fromCallable {
        // The system service is fetched at subscription time, inside fromCallable, not when the
        // step is built.
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        CheckupResult.Success(keyguardManager.isDeviceSecure, this)
    }
}
