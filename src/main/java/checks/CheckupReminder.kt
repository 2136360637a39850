/*
 * Checks two signs of root access on each subscription and reports them as one pass or fail
 * result.
 */
package checks

import android.os.Build
import com.calvavex.simple.module.securitycheckup.model.CheckupResult
import io.reactivex.Observable
import java.io.File

/**
 * Root check: fails when the system is built with test keys or an su binary is present.
 */
class CheckupReminder : CheckupAction {
    override fun runCheck(): Observable<CheckupResult> = Observable.fromCallable {
        // A null TAGS value counts as no test keys.
        val testKeys = Build.TAGS?.contains("test-keys") == true
        // The check fails if any one of the listed su paths exists.
        val suFound = SU_PATHS.any { File(it).exists() }
        CheckupResult.Success(!testKeys && !suFound, this)
    }

    private companion object {
        val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
        )
    }
}
