/*
 * Records fragments as screens in the shared AnalyticsState once an activity passes its support
 * FragmentManager to registerCallbacks. When a fragment with a view resumes during collection, a
 * new screen record starts: session id, start time, the fragment's class name, a battery session,
 * device and app details, and touch collection on its view. When a fragment pauses, the callbacks
 * first detach themselves if the fragment-tracking flag is set; during collection they then stamp
 * submission and stop times and the screen duration, and finally mark the screen paused. Each
 * callback logs exceptions from this work instead of letting them propagate.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.model.FormSession
import app.upload.AnalyticsPoster
import util.AnalyticsUtil
import util.TimeUtil

/**
 * Each tracker owns its own callbacks object, and only that same object can be unregistered, so
 * removal must go through the tracker that registered.
 */
class FragmentLifecycleTracker(private val activity: Activity) {

    /**
     * Define the callbacks for fragment lifecycle events.
     */
    private val lifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
                super.onFragmentResumed(fragmentManager, fragment)
                try {
                    val view = fragment.view
                    when {
                        // Fragments without a view are skipped, and nothing is recorded unless
                        // collection is on.
                        view != null && AnalyticsState.isCollecting() -> {
                            // These shared fields are read back in onFragmentPaused to stamp the
                            // screen and measure its duration.
                            AnalyticsState.sessionId = AnalyticsUtil.getSessionId()
                            AnalyticsState.screenStartTimestamp = TimeUtil.timestamp()
                            AnalyticsState.screenName = fragment.javaClass.simpleName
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
                            fragment.context?.let { context ->
                                AnalyticsCollector(rootView = view, context = context)
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    AnalyticsUtil.logError(javaClass.simpleName, ex)
                }
            }

            override fun onFragmentPaused(fragmentManager: FragmentManager, f: Fragment) {
                super.onFragmentPaused(fragmentManager, f)
                try {
                    when {
                        // The flag is turned on by the application's onActivityPaused and off on
                        // activity resume and in unregisterCallbacks, so once set the next
                        // fragment pause detaches this tracker; that pause is still recorded
                        // below.
                        AnalyticsState.isFragmentTracking() -> unregisterCallbacks(fragmentManager = fragmentManager)
                    }
                    when {
                        AnalyticsState.isCollecting() -> {
                            // Creates a session if none exists, so the fields below always have an
                            // object to fill.
                            AnalyticsState.formSession = AnalyticsState.formSession ?: FormSession()
                            // Logging user interactions
                            AnalyticsCollector(activity).flushInputSession()

                            // Logging lifecycle
                            AnalyticsState.formSession!!.submission_type = "Tapped"
                            // Submission and stop times come from two separate timestamp calls, so
                            // they can differ slightly.
                            AnalyticsState.formSession!!.submission_timestamp = TimeUtil.timestamp()
                            AnalyticsState.formSession!!.screen_stop_timestamp = TimeUtil.timestamp()
                            AnalyticsState.formSession!!.screen_start_timestamp = AnalyticsState.screenStartTimestamp
                            AnalyticsState.formSession!!.screen_name = AnalyticsState.screenName
                            // Duration runs from the start time saved on the last resume to the
                            // submission time stamped just above.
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
                    }
                    // Set tracking to paused
                    AnalyticsState.setScreenPaused(true)
                } catch (exception: java.lang.Exception) {
                    AnalyticsUtil.logError(javaClass.simpleName, exception)
                }
            }
        }

    /**
     * Registers the fragment lifecycle callbacks.
     */
    fun registerCallbacks(
        fragmentManager: FragmentManager
    ) {
        // Passing false limits reports to fragments of this manager; fragments nested inside them
        // are not reported.
        fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
    }

    /**
     * Unregisters the fragment lifecycle callbacks and sets the fragment tracking to false.
     */
    fun unregisterCallbacks(
        fragmentManager: FragmentManager
    ) {
        // Clearing the flag keeps the next fragment pause from trying to unregister again.
        fragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
        // Disable tracking
        AnalyticsState.setFragmentTracking(false)
    }
}
