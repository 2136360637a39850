package com.calvavex.simple.module.settings.model

/**
 * User settings
 *
 * @param alertMinutes - alert time in minutes
 * @param hideCallerId - whether to hide caller ID
 */
data class AppSettings(
    val alertMinutes: Int = 0,
    val hideCallerId: Boolean = false
)
