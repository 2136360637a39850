// Stand-in for the Stripe Terminal SDK (com.stripe:stripeterminal, not served): the hook the Application calls from onCreate.
package com.stripe.stripeterminal

import android.app.Application

object TerminalApplicationDelegate {
    @Volatile
    internal var application: Application? = null
        private set

    @JvmStatic
    fun onCreate(application: Application) {
        // Only stores the application, unlike the SDK's own setup here.
        this.application = application
    }
}
