/*
 * Pairs a push registration number with the PushSettings sent for it.
 */
package com.calvavex.simple.module.settings.model

class PushNotificationRequest(
    val pushRegistrationNumber: String,
    val notificationSettings: PushSettings
)
