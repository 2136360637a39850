/*
 * Keeps one context for diagnostics; it stays null until init runs.
 */
package diagnostics

import android.content.Context

/**
 * Holds the application context for diagnostic reports; set once at start by
 * DiagnosticsInitializer.
 */
object Diagnostics {
    var context: Context? = null
        private set

    fun init(context: Context) {
        // Only the application context is stored, so no activity is held here.
        this.context = context.applicationContext
    }
}
