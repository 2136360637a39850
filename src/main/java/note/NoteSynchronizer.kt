/*
 * Runs the sync step on each note the server returns.
 */
package note

import com.calvavex.simple.network.SyncResponseWrapper
import io.reactivex.Observable

/**
 * Brings the local appointments and clients up to date after a note changed on the server, then
 * passes the saved note on.
 */
class NoteSynchronizer(private val syncResponseWrapper: SyncResponseWrapper) {

    /**
     * flatMap hands each saved value to the function from synchronize and emits what that
     * function's Observable emits.
     */
    fun <T : Any> afterSave(saved: Observable<T>): Observable<T> =
        saved.flatMap(syncResponseWrapper.synchronize<T>())
}
