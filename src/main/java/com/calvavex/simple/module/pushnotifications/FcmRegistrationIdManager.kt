/*
 * Registers the device's Firebase messaging token with the backend. invalidateGcmRegistrationId
 * asks Firebase for the current token asynchronously, and onTokenTaskComplete sends it through
 * MobileApiManager together with the stored push settings. When the server call emits, the token
 * and settings are saved back into PreferenceRepository. The registrationInProgress flag is shared
 * between these steps so that only one send runs at a time.
 */
package com.calvavex.simple.module.pushnotifications

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.calvavex.simple.module.settings.model.PushNotificationRequest
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import logging.AppLogger
import preferences.PreferenceRepository

class FcmRegistrationIdManager(val preferenceRepository: PreferenceRepository, val mobileApiManager: MobileApiManager) {

    /**
     * Set before the send and cleared when the call emits or fails, so a token that arrives in the
     * meantime is dropped rather than queued.
     */
    private var registrationInProgress = false
    private val disposables = CompositeDisposable()

    private fun onTokenTaskComplete(task: Task<String>) {
        // A failed task or an empty token is ignored without logging.
        if (task.isSuccessful) {
            val fcmToken = task.result
            if (fcmToken.isNotEmpty() && !registrationInProgress) {
                registrationInProgress = true

                disposables.add(
                    Observable.just(PushNotificationRequest(fcmToken, preferenceRepository.pushSettings))
                        .flatMap { pushNotificationRequest ->
                            mobileApiManager
                                .sendPushNotification(PushNotificationRequest(fcmToken, pushNotificationRequest.notificationSettings))
                                .doOnNext {
                                    // Saved only after the server accepts the request, so the
                                    // stored value reflects the last registered token.
                                    preferenceRepository.pushRegistrationValue = fcmToken
                                    preferenceRepository.pushSettings = pushNotificationRequest.notificationSettings
                                }
                        }
                        .subscribe(
                            {
                                registrationInProgress = false
                            },
                            { e ->
                                AppLogger.warn(e, "Can't get push token")
                                registrationInProgress = false
                            })
                )
            }
        }
    }

    fun invalidateGcmRegistrationId() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { onTokenTaskComplete(it) }
    }
}
