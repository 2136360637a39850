/*
 * Hands out RxJava schedulers, so callers pick their threads through one object.
 */
package com.calvavex.simple.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * An provider for Schedulers
 */
class SchedulersProvider constructor(val realmStack: RealmStack) {

    /**
     * Set to the I/O scheduler once, at construction.
     */
    val scheduler: Scheduler = createIoScheduler()

    fun createIoScheduler(): Scheduler = Schedulers.io()

    fun createMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Returns the same main-thread scheduler as createMainScheduler.
     */
    fun createUiScheduler(): Scheduler = AndroidSchedulers.mainThread()
}

/** The same class as SchedulersProvider. */
typealias SchedulerProvider = SchedulersProvider
