package com.calvavex.simple.util.analytic

import com.jalvafen.api.analytics.CollectionSession
import com.calvavex.simple.util.stringprovider.StringResources

/**
 * Passes a value from the string provider to the Jalvafen analytics collector.
 *
 * @property stringProvider - provides the value passed to Jalvafen
 */
class JalvafenAnalytics(val stringProvider: StringResources) {

    //region Public
    fun sendSession() {
        // Reads defaultString afresh on each call and passes it straight to the collector, with
        // nothing cached here.
        CollectionSession.sessionId = stringProvider.defaultString
    }
    //endregion
}
