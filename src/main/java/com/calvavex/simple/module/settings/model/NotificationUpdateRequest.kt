/*
 * Wraps a PushSettings value as the only field of a notification update request.
 */
package com.calvavex.simple.module.settings.model

class NotificationUpdateRequest(
    val notificationSettings: PushSettings
)
