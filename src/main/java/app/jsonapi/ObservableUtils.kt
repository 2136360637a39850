/*
 * Runs an observable's subscription work on the RxJava IO scheduler and delivers its emissions on
 * the Android main thread.
 */
package app.jsonapi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.subscribeIoObserveMain(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
