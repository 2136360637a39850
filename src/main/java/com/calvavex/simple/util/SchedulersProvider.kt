package com.calvavex.simple.util

import ioscheduling.Schedulers
import mainthread.AndroidSchedulers
import scheduling.Scheduler

/**
 * An provider for Schedulers
 */
class SchedulersProvider constructor(val realmStack: RealmStack) {

    /**
     * Fixed at construction.
     */
    val scheduler: Scheduler = createIoScheduler()

    fun createIoScheduler(): Scheduler = Schedulers.io()

    /**
     * Main and UI schedulers are both the main-thread scheduler.
     */
    fun createMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    fun createUiScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
