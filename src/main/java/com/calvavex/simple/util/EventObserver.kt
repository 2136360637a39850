/*
 * Unwraps each observed ConsumableValue with take() and calls the callback only when that returns
 * non-null content.
 */
package com.calvavex.simple.util

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit,
) : Observer<ConsumableValue<T>> {

    fun dispatchEvent(event: ConsumableValue<T>) {
        event.take()?.let(onEventUnhandledContent)
    }

    override fun onChanged(event: ConsumableValue<T>) {
        dispatchEvent(event)
    }
}
