/*
 * Receives Firebase push messages and token refreshes for the app. onMessageReceived turns a
 * message's url and alert fields into a MainActivity intent and shows a system notification
 * through showNotification. A conversation push is not shown when its id is the one already held
 * in EventBus.primaryAsyncSubject, but its unread count is still published. onNewToken
 * re-registers a refreshed token with the backend when the user is authorized, and any exception
 * while handling a message is reported to Bugsnag and logged instead of propagated.
 */
package com.calvavex.simple.module.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Event
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calvavex.simple.R
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.module.settings.model.PushNotificationRequest
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.EventBus
import androidx.core.app.NotificationCompat
import extensions.toBoundedInt
import logging.AppLogger
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import preferences.PreferenceRepository

class FcmService : FirebaseMessagingService(), DIAware {
    override val di: DI by closestDI()
    private val preferenceRepository by instance<PreferenceRepository>()

    /**
     * Adds the exception message as Bugsnag metadata; returning true keeps the event, so it is
     * still sent.
     */
    private fun Event.attachFcmException(exception: Exception): Boolean {
        addMetadata("FCM Exception", "message", exception.message)
        return true
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        try {
            val url = remoteMessage.data["url"]
            val appSettings = preferenceRepository.setting
            val isSecureMessagingEnabled = appSettings.practiceSettings.secureMessagingEnabled
            val objectId = Uri.parse(url).pathSegments.firstOrNull()?.toLong() ?: 0L
            val intent = Intent(this, MainActivity::class.java)
            val message = remoteMessage.data["alert"] ?: ""
            intent.putExtra("url", url)
            intent.flags = 0
            if (Uri.parse(url)?.host.equals("conversation") && isSecureMessagingEnabled) {
                // Skips the notification when the subject currently holds this conversation id as
                // a string, but the unread count is published either way.
                if (EventBus.primaryAsyncSubject.value != objectId.toString()) {
                    showNotification(intent, objectId, message)
                }
                // A missing count becomes 0, and it is paired with the "PUSH" tag for subscribers.
                EventBus.primarySubject.onNext(
                    (remoteMessage.data["unread_conversations_count"]?.toInt() ?: 0) to "PUSH"
                )
            } else {
                showNotification(intent, objectId, message)
            }
        } catch (e: Exception) {
            Bugsnag.notify(e) {
                it.attachFcmException(e)
            }
            AppLogger.error(e)
        }
    }

    override fun onNewToken(pushToken: String) {
        super.onNewToken(pushToken)

        val api by di.instance<MobileApiManager>()
        val preferenceRepository by di.instance<PreferenceRepository>()
        val authState = preferenceRepository.authState
        // Only signed-in users register; a failed send is ignored, and the stored token stays
        // unchanged until a later refresh or registration.
        if (authState != null && authState.isAuthorized) {
            api.sendPushNotification(
                PushNotificationRequest(
                    pushToken,
                    preferenceRepository.pushSettings
                )
            ).subscribe({
                preferenceRepository.pushRegistrationValue = pushToken
            }, {
            })
        }
    }

    private fun getNotificationManager(): NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getNotificationChannel(channelId: String): NotificationChannel? {
        return getNotificationManager().getNotificationChannel(channelId)
    }

    private fun showNotification(intent: Intent, objectId: Long, message: String) {
        AppLogger.info("Send Notification")
        if (message.isEmpty()) {
            return
        }
        val channelId = getString(R.string.notification_channel_id)
        // The channel is created once with high importance, and later calls reuse the existing
        // channel.
        if (getNotificationChannel(channelId) == null) {
            val mChannel = NotificationChannel(channelId, "ExampleApp", NotificationManager.IMPORTANCE_HIGH)
            mChannel.lightColor = Color.BLUE
            mChannel.enableVibration(true)
            getNotificationManager().createNotificationChannel(mChannel)
        }

        // The same id serves as both the request code and the notification id, so a second push
        // for the same object replaces the earlier notification, and FLAG_UPDATE_CURRENT puts the
        // new url into the existing PendingIntent.
        val notificationId = objectId.toBoundedInt()
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        )
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(getString(R.string.app_name))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setColor(getColor(R.color.colorPrimary))
            .setContentIntent(pendingIntent)
            .setLights(Color.BLUE, 500, 1000)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()

        getNotificationManager().notify(notificationId, notification)
    }
}
