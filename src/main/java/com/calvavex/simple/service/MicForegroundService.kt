/*
 * Promotes itself to a microphone-typed foreground service with a chronometer notification on
 * every start command, and removes that notification when destroyed. It refuses binding, so it is
 * controlled only by starting and stopping it.
 */
package com.calvavex.simple.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import logging.AppLogger

import com.bugsnag.android.Bugsnag
import com.calvavex.simple.R

class MicForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Leaves the foreground state and removes the notification before the base class tears the
        // service down.
        ServiceCompat.stopForeground(this, STOP_FOREGROUND_REMOVE)
        AppLogger.tag(TAG).log("foreground service for mic destroyed")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start, including repeated ones, posts the same notification id 101, so the
        // existing notification is replaced and a second one is not added.
        startForegroundWithNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    fun createNotificationChannel(channelId: String) {
        val serviceChannel = android.app.NotificationChannel(
            channelId,
            getString(R.string.notification_channel_id),
            android.app.NotificationManager.IMPORTANCE_HIGH
        )
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // Creating a channel whose id already exists adds no second channel, so running this on
        // every start does not duplicate it.
        notificationManager.createNotificationChannel(serviceChannel)
    }

    fun startForegroundWithNotification() {
        try {
            val channelId = getString(R.string.notification_channel_id)
            createNotificationChannel(channelId)
            val notification = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setUsesChronometer(true)
                .build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The microphone type constant exists only from API 30, which is why the version
                // check is here; older versions use the untyped call.
                startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
            } else {
                startForeground(101, notification)
            }
            AppLogger.tag(TAG).log("foreground service for mic started")
        } catch (e: Exception) {
            e.printStackTrace()
            Bugsnag.notify(e)
        }
    }

    companion object {
        private val TAG = MicForegroundService::class.java.simpleName
    }
}
