/*
 * Holds compile-time switches that other code reads: debug is off, the shake detector is disabled
 * through the negation of that flag, and servers lists the names a server chooser can offer.
 */
package com.calvavex.simple

/**
 * Build-wide switches. This build is the release one: no debug logging and no server switcher.
 */
object AppConstants {
    const val IS_DEBUG = false

    /** Updates come from the Play Store. */
    const val IS_PLAY_STORE = true

    /** The shake-to-switch-server chooser is only for debug builds. */
    const val isShakeDetectorDisabled = !IS_DEBUG

    /**
     * Staging servers the debug server chooser offers; each name becomes
     * https://<name>.staging.therapyhub.example. Production is the default and needs no choice.
     */
    val servers: Array<String> = arrayOf("staging", "qa", "demo")
}
