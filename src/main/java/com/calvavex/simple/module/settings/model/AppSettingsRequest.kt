/*
 * Wraps an AppSettings value as the only field of a request object.
 */
package com.calvavex.simple.module.settings.model

class AppSettingsRequest(
    val settings: AppSettings
)
