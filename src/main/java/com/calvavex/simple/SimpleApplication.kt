/*
 * Application entry point that builds its Kodein graph lazily from the app module and the
 * initializer module, runs every bound AppInitializer at startup, then fires the trigger that
 * resolves its injected properties. A lifecycle tracker, registered first, counts started
 * activities to ask for a PIN when the app returns after the lock interval and to push the
 * tracking consent screen over other activities. Startup then handles cache clearing, the
 * notification channel, conversion analytics and Stripe Terminal.
 */
package com.calvavex.simple

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.core.init.initializerModule
import com.calvavex.simple.model.User
import com.calvavex.simple.module.gdpr.TrackingConsentActivity
import com.calvavex.simple.module.lockscreen.activity.EnterPinActivity
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.conversion.ConversionAnalyticsManager
import com.calvavex.simple.util.createAppModule
import com.stripe.stripeterminal.TerminalApplicationDelegate
import app.init.AppInitializer
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import org.kodein.di.direct
import org.kodein.di.instance

class SimpleApplication : Application(), DIAware {

    override val di = DI.lazy {
        import(createAppModule(this@SimpleApplication))
        import(initializerModule)
    }

    /**
     * The by instance() properties below are resolved when trigger() runs in onCreate, after the
     * initializers have run.
     */
    override val diTrigger: DITrigger = DITrigger()

    private val preferenceRepository: PreferenceRepository by instance()
    private val analyticManager: AnalyticManager by instance()
    private val conversionAnalyticsManager: ConversionAnalyticsManager by instance()

    val currentUser: User by instance()

    /**
     * The count of started activities reaches zero only when every activity is stopped, which
     * marks the app as backgrounded.
     */
    class ActivityLifecycleTracker(
        private val preferenceRepository: PreferenceRepository,
        private val analyticManager: AnalyticManager
    ) : Application.ActivityLifecycleCallbacks {

        private var startedActivityCount = 0
        // Stays 0 until the app is first backgrounded, so the first start always passes the time
        // check.
        private var lockDeadlineMillis = 0L

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

        override fun onActivityStarted(activity: Activity) {
            // The check runs before the increment, so only the first activity started after full
            // backgrounding can ask for the PIN.
            if (startedActivityCount == 0) {
                // Example: with a 30 second interval, a return 20 seconds after backgrounding is
                // before the deadline and skips the PIN, while a return at 40 seconds asks for it
                // if the passcode is enabled.
                if (activity !is EnterPinActivity
                    && System.currentTimeMillis() > lockDeadlineMillis
                    && activity is SimpleActivity
                    && preferenceRepository.isPassCodeEnabled) activity.lockScreenManager.startPinVerification()
            }

            startedActivityCount++

            if (activity !is TrackingConsentActivity
                && !analyticManager.isConsentNotRequired
            ) {
                // Runs on each start of any other activity while consent is required;
                // REORDER_TO_FRONT brings an existing consent activity forward instead of stacking
                // another.
                activity.startActivity(
                    Intent(activity, TrackingConsentActivity::class.java)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )
                )
            }
        }

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) {
            --startedActivityCount
            if (startedActivityCount == 0) {
                // The stored interval is in seconds, so an interval of 60 sets the deadline 60000
                // ms after the last activity stops.
                lockDeadlineMillis =
                    System.currentTimeMillis() + (preferenceRepository.passCodeRequireInterval * 1000)
            }
        }

        override fun onActivityDestroyed(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    }

    fun createNotificationChannel() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // The app name string is both channel id and visible name, so this lookup finds a channel
        // created on an earlier launch.
        var notificationChannel = notificationManager.getNotificationChannel(getString(R.string.app_name))
        if (notificationChannel == null) {
            notificationChannel = NotificationChannel(getString(R.string.app_name),
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        } else {
            notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
        }
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(true)
    }

    /**
     * Returns true once after the stored cache version changes, so the cache can be cleared.
     */
    fun isCacheMigrationNeeded(): Boolean {
        // A stored 0 leaves the tutorial flag alone and a stored 5 sets it; either way 7943 is
        // written and true returned, so later calls return false.
        if (preferenceRepository.versionCode != 7943) {
            // A stored version code above 0 means an earlier version of the app already ran
            if (preferenceRepository.versionCode > 0) {
                preferenceRepository.setShouldShowTutorials(true)
            }
            preferenceRepository.versionCode = 7943
            return true
        }
        return false
    }

    override fun onCreate() {
        // Registered before the rest of startup so the first activity start is counted.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(preferenceRepository, analyticManager))
        super.onCreate()

        val cacheDir = applicationContext.cacheDir
        cacheDir.deleteRecursively()

        di.direct.instance<Set<AppInitializer>>().forEach { appInitializer ->
            appInitializer.initialize(this)
        }
        diTrigger.trigger()

        if (isCacheMigrationNeeded()) {
            currentUser.clearCacheAsync()
        }

        createNotificationChannel()

        conversionAnalyticsManager.initAppsFlyer()
        TerminalApplicationDelegate.onCreate(this)
    }

    override fun onTerminate() {
        analyticManager.flushEvents()
        super.onTerminate()
    }
}
