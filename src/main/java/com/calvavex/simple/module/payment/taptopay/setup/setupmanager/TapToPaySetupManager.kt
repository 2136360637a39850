/*
 * Drives tap-to-pay setup. It initializes the terminal through the delegate, starts reader
 * discovery only after initialization succeeds, and reports the outcome to the FacadeView. Silent
 * setup shows no loading indicator. When silent setup finds no reader, it finishes as
 * NOT_AVAILABLE instead of showing an alert.
 */
package com.calvavex.simple.module.payment.taptopay.setup.setupmanager

import com.calvavex.simple.module.payment.taptopay.setup.facade.FacadeView
import com.calvavex.simple.module.payment.taptopay.setup.facade.TapToPayFacade

class TapToPaySetupManager(
        private val stripeTerminalInitDelegate: StripeTerminalInitDelegate,
        private val tapToPayReadersManager: TapToPayReadersManager,
        private val facadeListener: FacadeView,
) {
    fun initTerminal(isSilentSetup: Boolean) {
        if (isSilentSetup.not()) {
            facadeListener.setLoading(true)
        }

        stripeTerminalInitDelegate.initTerminal(
                onTerminalInit = { tapToPayReadersManager.discoverReaders { updateStatus(it, isSilentSetup) } },
                showUnexpectedReaderDisconnectError = { facadeListener.reportReaderDisconnect() },
                onInitError = { facadeListener.finishSetup(TapToPayFacade.Status.NOT_AVAILABLE) }
        )
    }

    fun stopReaders() {
        tapToPayReadersManager.cancelDiscovery()
    }

    /**
     * Receives the discovery result. Loading is cleared in every branch, even in silent setups
     * where it was never turned on.
     */
    private fun updateStatus(readerFound: Boolean, isSilentMode: Boolean) {
        facadeListener.setLoading(false)
        if (readerFound) {
            facadeListener.finishSetup(TapToPayFacade.Status.READY)
        } else if (readerFound.not() && isSilentMode) {
            facadeListener.finishSetup(TapToPayFacade.Status.NOT_AVAILABLE)
        } else {
            facadeListener.showNotAvailableAlert()
        }
    }

}
