/*
 * Builds a Kodein module that binds the FCM registration manager and notification delegate as
 * singletons; the delegate keeps the passed Context.
 */
package com.calvavex.simple.module.pushnotifications

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

fun pushNotificationsModule (context: Context) = DI.Module(name = "Push Notifications") {
    bind<FcmRegistrationIdManager>() with singleton { FcmRegistrationIdManager(instance(), instance()) }
    bind<NotificationDelegate>() with singleton { NotificationDelegate(context) }
}
