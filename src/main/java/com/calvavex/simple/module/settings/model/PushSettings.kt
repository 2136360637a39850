/*
 * Holds three push-notification flags and reduces them to an any-on check and an all-on check.
 */
package com.calvavex.simple.module.settings.model

data class PushSettings(
    val notificationAlertsEnabled: Boolean,
    val notificationMessagesEnabled: Boolean,
    val notificationAppointmentRequestEnabled: Boolean
) {

    fun isAnythingEnabled(): Boolean {
        return notificationAlertsEnabled ||
            notificationMessagesEnabled ||
            notificationAppointmentRequestEnabled
    }

    /**
     * With alerts and messages on but appointment requests off, this gives false while
     * isAnythingEnabled gives true.
     */
    fun isEverythingEnabled(): Boolean {
        return notificationAlertsEnabled &&
            notificationMessagesEnabled &&
            notificationAppointmentRequestEnabled
    }

}
