package com.calvavex.simple.module.payment.taptopay.setup.setupmanager

import com.calvavex.simple.module.payment.taptopay.setup.facade.FacadeListener
import com.calvavex.simple.module.payment.taptopay.setup.facade.TapToPayFacade

class TapToPaySetupManager(
        private val stripeTerminalInitDelegate: StripeTerminalInitDelegate,
        private val tapToPayReadersManager: TapToPayReadersManager,
        private val facadeListener: FacadeListener,
) {
    /**
     * Silent setup shows no loading indicator or alert, and a missing reader ends as NOT_AVAILABLE
     * instead.
     */
    fun initTerminal(isSilentSetup: Boolean) {
        if (isSilentSetup.not()) {
            facadeListener.setLoading(true)
        }

        // Reader discovery starts only after the terminal initializes successfully.
        stripeTerminalInitDelegate.initTerminal(
                onSuccess = { tapToPayReadersManager.discoverReaders { updateStatus(it, isSilentSetup) } },
                onFailure = { facadeListener.reportReaderDisconnect() },
                onError = { facadeListener.finishSetup(TapToPayFacade.Status.NOT_AVAILABLE) }
        )
    }

    fun stopReaders() {
        tapToPayReadersManager.cancelDiscovery()
    }

    /**
     * Loading is cleared in both modes. An interactive setup with no reader shows the alert and
     * does not call finishSetup.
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
