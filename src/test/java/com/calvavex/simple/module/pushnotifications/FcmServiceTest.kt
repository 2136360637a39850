/*
 * Feeds RemoteMessages built from string pairs straight into a newly created FcmService and
 * inspects the shadowed NotificationManager. In these cases the notification id equals the number
 * that ends the url, and a later push with that id replaces the earlier one's tap intent. Message
 * pushes publish their unread count on EventBus and post nothing while that conversation is the
 * one marked open. A new token is registered with the backend. Tapping is reproduced by giving the
 * notification's saved intent to MainActivity, which then starts the screen the url names.
 */
package com.calvavex.simple.module.pushnotifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.settings.AppSettings2
import appointment.AppointmentArgs
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.newdesign.AppointmentActivity
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.module.main.startMain
import com.calvavex.simple.module.messenger.conversation.ConversationActivity
import com.calvavex.simple.module.messenger.conversation.ConversationArgs
import com.calvavex.simple.module.messenger.conversation.CreateConversationType
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.open
import com.calvavex.simple.util.EventBus
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {
    @get:Rule val app = TestApp()

    /**
     * Each call builds and creates a separate service instance.
     */
    private fun service() = Robolectric.buildService(FcmService::class.java).create().get()

    /**
     * Every pair becomes a string in the message's data bundle, such as "url" and "alert".
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    private val notifications get() = shadowOf(app.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun aPushShowsANotificationThatOpensTheApp() {
        app.signIn()
        app.sync()

        service().onMessageReceived(push("url" to "clinicportal://appointments/42", "alert" to "Avery Lee confirmed"))

        // The url ends in 42 and the notification is posted under id 42.
        val shown = notifications.getNotification(42)
        assertNotNull(shown)
        assertEquals(app.app.getString(R.string.notification_channel_id), shown.channelId)
        assertEquals("Avery Lee confirmed", shown.extras.getCharSequence("android.text").toString())
        // savedIntent is the intent wrapped in the notification's PendingIntent, carrying the url
        // as an extra.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("clinicportal://appointments/42", opens.getStringExtra("url"))

        // tapped, it starts the launcher, which opens the appointment
        val main = open(opens, MainActivity::class.java).get()
        // Given that intent, MainActivity starts AppointmentActivity for appointment 42.
        assertEquals(42L, main.nextStarted(AppointmentActivity::class.java).getParcelableExtra<AppointmentArgs>("EXTRA_DATA")!!.appointmentId)
    }

    @Test
    fun aLaterPushWithTheSameIdOpensItsOwnUrl() {
        app.signIn()
        app.sync()
        service().onMessageReceived(push("url" to "clinicportal://appointments/42", "alert" to "Avery Lee confirmed"))
        // Both urls end in 42, so this push replaces the first notification, and its clients url
        // is the one the tap opens.
        service().onMessageReceived(push("url" to "clinicportal://clients/42", "alert" to "Intake completed"))

        assertEquals("clinicportal://clients/42", shadowOf(notifications.getNotification(42).contentIntent).savedIntent.getStringExtra("url"))
    }

    @Test
    fun aMessagePushUpdatesTheUnreadCountAndIsQuietForTheOpenConversation() {
        app.signIn()
        app.sync()
        // Records every value published on primarySubject from here on.
        val counts = EventBus.primarySubject.test()

        // Publishing "7" marks conversation 7 as open, so the push that follows posts no
        // notification; "" below clears it and the same push is shown.
        EventBus.primaryAsyncSubject.onNext("7")
        service().onMessageReceived(push("url" to "clinicportal://conversation/7", "alert" to "New message", "unread_conversations_count" to "3"))
        assertNull(notifications.getNotification(7))

        EventBus.primaryAsyncSubject.onNext("")
        service().onMessageReceived(push("url" to "clinicportal://conversation/7", "alert" to "New message", "unread_conversations_count" to "4"))
        assertNotNull(notifications.getNotification(7))

        // Both pushes publish their count with "PUSH", even the one that showed no notification.
        counts.assertValues(3 to "PUSH", 4 to "PUSH")
        counts.dispose()

        // tapped while the launcher runs, it opens the conversation
        val main = startMain()
        // newIntent hands the tap to the launcher that is already running, rather than starting a
        // new one.
        main.newIntent(shadowOf(notifications.getNotification(7).contentIntent).savedIntent)
        val args = main.get().nextStarted(ConversationActivity::class.java).getParcelableExtra<ConversationArgs>("EXTRA_DATA")!!
        assertEquals("7" to CreateConversationType.CONVERSATION_ID, args.id to args.type)
    }

    @Test
    fun aNewPushTokenIsRegisteredForASignedInUser() {
        app.signIn()
        service().onNewToken("token-after-sign-in")

        // The token first lands in AppSettings2; after that the backend holds exactly that token,
        // with notification alerts enabled.
        app.waitUntil { app.instance<AppSettings2>().pushRegistrationValue == "token-after-sign-in" }
        val stored = app.backend.store().all("push_tokens").map { it.get("push_registration_number").asString }
        assertEquals(listOf("token-after-sign-in"), stored)
        assertTrue(app.backend.store().all("push_tokens").single().getAsJsonObject("notification_settings").get("notification_alerts_enabled").asBoolean)
    }
}
