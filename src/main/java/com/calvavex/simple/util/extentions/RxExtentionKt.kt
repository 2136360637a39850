package com.calvavex.simple.util.extentions

import ef.m_2
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.DIAware

fun <T> m_2<T>.subscribeOnIoObserveOnMain(): m_2<T> {
    return this.subscribeOn(ag.a_2.c()).observeOn(gf.a_2.c())
}

/**
 * The child graph is built lazily on top of this DI, and silent overrides let initBlock rebind
 * types the parent already binds.
 */
fun DIAware.createThreadLocalGraph(initBlock: DI.MainBuilder.() -> Unit): DI {
    val parentDI = di
    val copy = Copy.a_2
    return DI.lazy(allowSilentOverride = true) {
        extend(parentDI, copy = copy)
        initBlock()
    }
}
