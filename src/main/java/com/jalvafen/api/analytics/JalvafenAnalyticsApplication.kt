/*
 * Marks analytics as initialized and listens to every activity's lifecycle. A count of started
 * activities keeps the shared sensor collector running while any activity is started, while the
 * shared battery receiver is registered on every start and unregistered on every stop. On resume,
 * an activity with no fragments is recorded directly as a screen in AnalyticsState; otherwise a
 * new FragmentLifecycleTracker records its fragments. On pause, the screen record is closed and
 * fragment tracking is switched on, which the tracker uses to detach itself on the next fragment
 * pause.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.model.FormSession
import app.upload.AnalyticsPoster
import util.AnalyticsUtil
import util.TimeUtil

class JalvafenAnalyticsApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Example: A starts (1), B starts (2), A stops (1) and sensors keep running; B stops (0) and
     * sensors stop.
     */
    private var startedActivityCount = 0

    override fun onCreate() {
        super.onCreate()

        // Mark the analytics application as initialized
        AnalyticsState.isInitialized = true

        // Register the application lifecycle methods
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Counted before the active check so it stays balanced with onActivityStopped, which
        // decrements regardless of state.
        startedActivityCount++
        // If we are not tracking(collecting) then exit
        if (AnalyticsState.isActive()) {
            try {
                // If we are no longer tracking(collecting) then unregister the activity lifecycle monitor
                if (!AnalyticsState.isTracking()) {
                    // After this the application gets no more lifecycle callbacks, including
                    // stops, so the count is no longer kept.
                    unregisterActivityLifecycleCallbacks(this)
                    return
                }
                // getOrCreateInstance returns one collector for the whole process, so each start
                // restarts the same listener.
                SensorDataCollector.getOrCreateInstance(activity).startSensors()
                BatteryInfoCollector.registerReceiver(activity)
            } catch (exception: Exception) {
                AnalyticsUtil.logError(javaClass.simpleName, exception)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // If we are not tracking(collecting) then exit
        if (AnalyticsState.isActive()) {
            try {
                // The fragment test is true when the support FragmentManager holds at least one
                // fragment, shown or not; plain activities have no support manager and count as
                // having none.
                val fragmentManager: FragmentManager?
                val hasVisibleFragments = when (activity) {
                    is FragmentActivity -> {
                        fragmentManager = activity.supportFragmentManager
                        fragmentManager.fragments.isNotEmpty()
                    }
                    else -> {
                        fragmentManager = null
                        false
                    }
                }
                when {
                    // The other branch runs whenever this fails, meaning fragments exist or
                    // collection is off; it clears the fragment-tracking flag and registers a new
                    // FragmentLifecycleTracker.
                    hasVisibleFragments.not() && AnalyticsState.isCollecting() -> {
                        // Initialize a new logging iteration
                        AnalyticsState.sessionId = AnalyticsUtil.getSessionId()
                        AnalyticsState.screenStartTimestamp = TimeUtil.timestamp()
                        // Fragment screens record the fragment's simple class name in this field
                        // instead.
                        AnalyticsState.screenName = activity.localClassName
                        AnalyticsState.formSession = AnalyticsState.formSession ?: FormSession()

                        // Logging lifecycle
                        BatteryInfoCollector(activity).addBatterySession()

                        // Logging device information
                        AnalyticsUtil.populateDeviceInfo(AnalyticsState.formSession, activity)

                        // Logging compiled information
                        AnalyticsUtil.populateAppInfo(AnalyticsState.formSession!!, activity)

                        // Device and screen attributes
                        AnalyticsState.formSession!!._rooted = AnalyticsUtil.isRooted()
                        AnalyticsState.formSession!!.screen_start_timestamp = AnalyticsState.screenStartTimestamp
                        AnalyticsState.formSession!!.screen_name = AnalyticsState.screenName

                        // Post it
                        AnalyticsPoster(AnalyticsUtil.getEndpoint(), activity)

                        // Attach the global onTouchListener to monitor and log touch event coordinates
                        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
                        // The first child of android.R.id.content is the root of the layout the
                        // activity set, so touch collection attaches to the app's own views.
                        val rootView = contentView.getChildAt(0)
                        AnalyticsCollector(rootView, activity)
                    }
                    else -> {
                        // Track the screen through its fragments instead
                        AnalyticsState.setFragmentTracking(false)

                        // Attach fragment lifecycle monitor
                        FragmentLifecycleTracker(
                            activity = activity
                        ).registerCallbacks(fragmentManager = fragmentManager!!)
                    }
                }
            } catch (ex: Exception) {
                AnalyticsUtil.logError(javaClass.simpleName, ex)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Close the current screen and post its form session
        try {
            // Same fragment test as onActivityResumed, so screens opened by
            // FragmentLifecycleTracker are closed there rather than here.
            val hasVisibleFragments = when (activity) {
                is FragmentActivity -> activity.supportFragmentManager.fragments.isNotEmpty()
                else -> false
            }
            when {
                // Unlike resume, pause is not gated on isActive, so a screen is closed whenever
                // collection is on.
                hasVisibleFragments.not() && AnalyticsState.isCollecting() -> {
                    AnalyticsState.formSession = AnalyticsState.formSession ?: FormSession()

                    // Logging user interactions
                    AnalyticsCollector(activity).flushInputSession()

                    // Logging lifecycle
                    AnalyticsState.formSession!!.screen_name = AnalyticsState.screenName
                    AnalyticsState.formSession!!.submission_type = "Tapped"
                    AnalyticsState.formSession!!.submission_timestamp = TimeUtil.timestamp()
                    AnalyticsState.formSession!!.screen_stop_timestamp = TimeUtil.timestamp()
                    AnalyticsState.formSession!!.screen_start_timestamp = AnalyticsState.screenStartTimestamp
                    AnalyticsState.formSession!!.ms_screen_total_time = TimeUtil.elapsedTime(
                        AnalyticsState.screenStartTimestamp,
                        AnalyticsState.formSession!!.submission_timestamp
                    )

                    // Send the current form session
                    AnalyticsPoster(
                        endPoint = AnalyticsUtil.getEndpoint(),
                        activity = activity
                    )
                }
                // Without collection the screen is only marked paused; the collecting branch above
                // does not set this flag.
                hasVisibleFragments.not() -> {
                    // Set tracking to paused
                    AnalyticsState.setScreenPaused(true)
                }
            }

            // Enable fragment tracking always on onPause
            AnalyticsState.setFragmentTracking(true)
        } catch (exception: Exception) {
            AnalyticsUtil.logError(javaClass.simpleName, exception)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps an unmatched stop from pushing the count below zero.
        if (startedActivityCount > 0) startedActivityCount--
        try {
            if (startedActivityCount == 0) {
                SensorDataCollector.getOrCreateInstance(activity).stopSensors()
            }
            // Runs on every stop regardless of the count, removing the shared receiver added in
            // onActivityStarted; failures are logged like the sensor stop.
            BatteryInfoCollector.unregisterReceiver(activity)
        } catch (exception: Exception) {
            AnalyticsUtil.logError(javaClass.simpleName, exception)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
