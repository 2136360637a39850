/*
 * Wraps NotificationManagerCompat so that callers can remove a posted notification by its integer
 * id, given only a Context.
 */
package com.calvavex.simple.module.pushnotifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Removes a posted push notification by the id it was posted with (FcmService posts with the
 * object id).
 */
class NotificationDelegate(private val context: Context) {

    fun cancelNotification(notificationId: Int) {
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    /**
     * Same effect as cancelNotification; both names reach one platform cancel call.
     */
    fun dismissNotification(notificationId: Int) {
        cancelNotification(notificationId)
    }
}
