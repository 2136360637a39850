/*
 * Wraps the shared AppsFlyer SDK instance, bound to one Context, to start tracking and send
 * conversion events. initAppsFlyer initializes and starts the SDK, and each event goes out under
 * its enum's value with optional attributes.
 */
package app.analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.calvavex.simple.util.analytic.conversion.ConversionEventName

class AppsFlyerTracker(private val context: Context) {
    private val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()

    fun initAppsFlyer() {
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, context)
        appsFlyer.start(context)
        appsFlyer.setDebugLog(false)
    }

    fun logConversionEvent(name: ConversionEventName, map: Map<String, Any?>? = null) {
        appsFlyer.logEvent(context, name.value, map)
    }

    fun logSignUpAndTrialStart() {
        // Sign-up is sent first, tagged with the email registration method, and then a trial-start
        // event with no attributes.
        logConversionEvent(ConversionEventName.SING_UP, mapOf("af_registration_method" to "email"))
        logConversionEvent(ConversionEventName.TRIAL_STARTED)
    }

    /**
     * Sets the customer user id on the SDK so later events can be tied to that user.
     */
    fun setAnalyticsUserId(userId: String) = appsFlyer.setCustomerUserId(userId)

    companion object
}
