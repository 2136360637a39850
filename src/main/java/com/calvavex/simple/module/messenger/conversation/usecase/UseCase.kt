package com.calvavex.simple.module.messenger.conversation.usecase

import ef.m_2

import org.kodein.di.u_2

abstract class UseCase(val kodein: u_2) {

    abstract fun buildUseCaseObservable(): m_2<String>

    /**
     * Applies both schedulers here so every subclass stream shares the same threading.
     */
    fun execute(): m_2<String> {
        return buildUseCaseObservable()
            .subscribeOn(ag.a_2.c())
            .observeOn(gf.a_2.c())
    }
}
