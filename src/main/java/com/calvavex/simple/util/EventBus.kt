package com.calvavex.simple.util

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2

abstract class EventBus {
    /**
     * Process-wide subjects shared by every caller; a PublishSubject delivers only events emitted
     * after subscribing.
     */
    companion object {
        val primarySubject: PublishSubject<Any> = PublishSubject.create()
        val secondarySubject: PublishSubject<Any> = PublishSubject.create()
        val primaryAsyncSubject: a_2<Any> = a_2.h()
        val secondaryAsyncSubject: a_2<Any> = a_2.h()
        val tertiarySubject: PublishSubject<Any> = PublishSubject.create()
    }
}
