/*
 * Maps each conversion event to the name string it is reported under.
 */
package com.calvavex.simple.util.analytic.conversion

enum class ConversionEventName(val value: String) {
    SING_UP("af_complete_registration"),
    TRIAL_STARTED("trial_started")
}
