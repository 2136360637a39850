/*
 * Finds a tap-to-pay reader and connects the terminal to it. discoverReaders wraps SDK discovery
 * in an Observable, and each update stores the chosen reader in the shared reader field.
 * connectToReader later connects to that stored reader at the first location returned by
 * MobileApiManager, so discovery must have picked a reader first. cancelDiscovery stops a running
 * discovery through the cancelable kept from it.
 */
package com.calvavex.simple.module.payment.taptopay.setup.setupmanager

import app.jsonapi.subscribeIoObserveMain
import logging.AppLogger
import com.calvavex.simple.module.payment.taptopay.terminal.TapToPayTerminal
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import io.reactivex.Observable

class TapToPayReadersManager(
    private val mobileApiManager: MobileApiManager,
    private val terminal: TapToPayTerminal,
) {

    /**
     * Holds the last reader picked by discovery. It is null until an update arrives, and also when
     * every discovered reader was offline.
     */
    var reader: Reader? = null
    var cancelable: Cancelable? = null

    private fun startDiscovery(): Observable<Boolean> {
        return Observable.create { emitter ->
            cancelable = terminal.discoverReaders(
                object : DiscoveryListener {
                    override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
                        // Every update replaces reader and emits true, even when no online reader
                        // remains. Example: readers [offline, online] picks the second one, while
                        // [offline] sets reader to null.
                        val filteredReaders = readers.filter { it.networkStatus != Reader.NetworkStatus.OFFLINE }
                        reader = filteredReaders.firstOrNull()
                        emitter.onNext(true)
                    }
                },
                object : Callback {
                    override fun onSuccess() {
                        AppLogger.info("Finished discovering readers")
                        emitter.onComplete()
                    }

                    override fun onFailure(e: TerminalException) {
                        emitter.onError(e)
                    }
                },
            )
        }
    }

    fun cancelDiscovery() {
        // Both outcomes are ignored. Nothing happens if discovery was never started.
        cancelable?.cancel(object : Callback {
            override fun onSuccess() {
                // no-op
            }

            override fun onFailure(e: TerminalException) {
                // no-op
            }
        })
    }

    fun connectToReader(onSuccessfullyConnect: () -> Unit, onError: (Throwable) -> Unit) {
        // An already connected reader short-circuits the call without fetching locations.
        if (terminal.connectedReader != null) {
            onSuccessfullyConnect()
        } else {
            mobileApiManager.getStripeLocations().subscribeIoObserveMain()
                .subscribe(
                    {
                        // If discovery stored no reader, neither callback fires and the caller
                        // gets no result.
                        reader?.run {
                            terminal.connectReader(
                                it.stripeLocations[0].stripeUid, this,
                                object : ReaderCallback {
                                    override fun onSuccess(reader: Reader) {
                                        onSuccessfullyConnect()
                                    }

                                    override fun onFailure(e: TerminalException) {
                                        onError(e)
                                    }
                                },
                            )
                        }
                    },
                    { onError(it) },
                )
        }
    }

    fun discoverReaders(onDiscoveredReader: (Boolean) -> Unit) {
        val discovery = startDiscovery()
        discovery.subscribeIoObserveMain()
            .subscribe({
                onDiscoveredReader(it)
            }, {
                // A canceled discovery, such as one stopped by cancelDiscovery, ends silently. Any
                // other error reports false.
                if (!(it is TerminalException && it.errorCode == TerminalException.TerminalErrorCode.CANCELED)) {
                    onDiscoveredReader(false)
                }
            })
    }
}
