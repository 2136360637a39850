/*
 * Supplies RxJava functions that run a sync for an item and re-emit that item once per
 * SyncResponse.
 */
package com.calvavex.simple.network

import com.calvavex.simple.response.SyncResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

open class SyncResponseWrapper(
    private val syncUseCase: SyncUseCase
) {
    // Runs a sync and then passes the original item on.
    fun <T : Any> synchronize(): Function<T, Observable<T>> = Function {
        syncUseCase.synchronize().map { _: SyncResponse -> it }
    }

    /**
     * This JvmName keeps the method from clashing on the JVM with the getter of the synchronizer
     * property.
     */
    @JvmName("getTypedSynchronizer")
    fun <T : Any> getSynchronizer(): Function<T, Observable<T>> = synchronize()

    val synchronizer: Function<Any, Observable<Any>>
        get() = synchronize()
}
