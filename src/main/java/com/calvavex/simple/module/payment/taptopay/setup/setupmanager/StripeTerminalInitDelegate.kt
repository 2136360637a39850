/*
 * Brings the tap-to-pay terminal into a usable state and signals the caller through three lambdas.
 * If the terminal is already initialized, initTerminal resets it by disconnecting the reader and
 * then clearing credentials. Otherwise it creates the terminal with createTerminal, which runs the
 * SDK init on an IO thread and delivers the result on the main thread.
 */
package com.calvavex.simple.module.payment.taptopay.setup.setupmanager

import com.calvavex.simple.module.payment.taptopay.terminal.TapToPayTerminal
import com.calvavex.simple.util.extentions.subscribeOnIoObserveOnMain
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import io.reactivex.Observable

class StripeTerminalInitDelegate(
    private val terminal: TapToPayTerminal,
) {

    fun createTerminal(onTerminalInit: () -> Unit, showUnexpectedReaderDisconnectError: () -> Unit, onInitError: () -> Unit) {
        Observable.create<Unit> { emitter ->
            try {
                // Each later unexpected reader disconnect first reports the error and then calls
                // onTerminalInit again.
                terminal.initTerminal(object : TerminalListener {
                    override fun onUnexpectedReaderDisconnect(reader: Reader) {
                        showUnexpectedReaderDisconnectError()
                        onTerminalInit()
                    }
                })

                emitter.onNext(Unit)
            } catch (e: Exception) {
                // Any exception thrown by terminal.initTerminal reaches onInitError through the
                // error subscriber.
                emitter.onError(e)
            }
        }
            .subscribeOnIoObserveOnMain()
            .subscribe({
                onTerminalInit()
            },
                {
                    onInitError()
                })
    }

    fun initTerminal(onTerminalInit: () -> Unit, showUnexpectedReaderDisconnectError: () -> Unit, onInitError: () -> Unit) {
        // showUnexpectedReaderDisconnectError is used only on the create path. Credentials are
        // cleared only after a successful disconnect, and a failed disconnect goes to onInitError.
        if (terminal.isTerminalInitialized) {
            terminal.disconnectReader(
                object : Callback {
                    override fun onSuccess() {
                        terminal.clearCredentials()
                        onTerminalInit()
                    }

                    override fun onFailure(e: TerminalException) {
                        onInitError()
                    }
                },
            )
        } else {
            createTerminal(onTerminalInit, showUnexpectedReaderDisconnectError, onInitError)
        }
    }
}
