/*
 * Declares a checkup step that reports its outcome through an Observable.
 */
package checks

import com.calvavex.simple.module.securitycheckup.model.CheckupResult
import io.reactivex.Observable

/**
 * One step of the security checkup.
 */
interface CheckupAction {
    fun runCheck(): Observable<CheckupResult>
}
