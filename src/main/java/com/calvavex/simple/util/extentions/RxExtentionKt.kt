/*
 * Helpers for RxJava threading and Kodein graphs: one moves subscription work to the IO scheduler
 * and delivers results on the Android main thread; the other builds a lazily created child graph.
 */
package com.calvavex.simple.util.extentions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.DIAware

fun <T> Observable<T>.subscribeOnIoObserveOnMain(): Observable<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun DIAware.createThreadLocalGraph(initBlock: DI.MainBuilder.() -> Unit): DI {
    val parentDI = di
    val copy = Copy.All
    // Silent override lets initBlock rebind types copied from the parent without marking them as
    // overrides.
    return DI.lazy(allowSilentOverride = true) {
        extend(parentDI, copy = copy)
        initBlock()
    }
}
