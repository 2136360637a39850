package com.calvavex.simple.network

import com.calvavex.simple.response.SyncResponse
import ef.m_2
import jf.o_2

open class SyncResponseWrapper(
    private val syncUseCase: SyncUseCase
) {
    // Runs a sync and then passes the original item on.
    fun <T> synchronize(): o_2<T, m_2<T>> = o_2 {
        // The SyncResponse is dropped, and each sync emission passes the original item on.
        syncUseCase.syncAll().map { _: SyncResponse -> it }
    }
}
