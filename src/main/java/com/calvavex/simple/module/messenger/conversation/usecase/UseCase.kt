/*
 * Base for string-emitting use cases, where subclasses build the stream and execute subscribes it
 * on io and delivers results on the Android main thread.
 */
package com.calvavex.simple.module.messenger.conversation.usecase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.kodein.di.DIAware

abstract class UseCase(val kodein: DIAware) {

    abstract fun buildUseCaseObservable(): Observable<String>

    fun execute(): Observable<String> {
        return buildUseCaseObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
