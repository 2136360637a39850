/*
 * Holds process-wide Rx subjects that any code can post to or subscribe on through the companion,
 * without an instance.
 */
package com.calvavex.simple.util

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

abstract class EventBus {
    companion object {
        /**
         * Publish subjects deliver only the items sent after subscription. The behavior subjects
         * also replay the latest item to each new subscriber.
         */
        val primarySubject: PublishSubject<Any> = PublishSubject.create()
        val secondarySubject: PublishSubject<Any> = PublishSubject.create()
        val primaryAsyncSubject: BehaviorSubject<Any> = BehaviorSubject.create()
        val secondaryAsyncSubject: BehaviorSubject<Any> = BehaviorSubject.create()
        val tertiarySubject: PublishSubject<Any> = PublishSubject.create()
        val remindersCountBus: PublishSubject<Int> = PublishSubject.create()
    }
}
