package app.jsonapi

import ef.m_2

/**
 * Keeps the subscribeOn and observeOn pairing in one place for callers.
 */
fun <T> m_2<T>.subscribeIoObserveMain(): m_2<T> {
    return subscribeOn(ag.a_2.c()).observeOn(gf.a_2.c())
}
