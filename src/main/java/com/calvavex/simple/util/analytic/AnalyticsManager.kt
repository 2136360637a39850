/*
 * Keeps one Mixpanel instance in step with tracking consent: at construction and after each
 * setConsent, updateTracking either registers super properties and identifies the stored user, or
 * clears them and resets Mixpanel. Consent counts as not required when it is stored or when the
 * locale's country is outside the gdpr_enabled_countries array.
 */
package com.calvavex.simple.util.analytic

import android.content.Context
import android.content.SharedPreferences
import app.settings.AppSettings2
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.calvavex.simple.R
import com.calvavex.simple.util.analytic.event.AnalyticEvent
import org.json.JSONObject
import java.util.Locale

/**
 * Manager responsible for analytic api.
 *
 * @property context - analytic context
 * @property preferenceRepository - app settings manager
 */
open class AnalyticsManager(val context: Context, val preferenceRepository: AppSettings2) {

    //region Properties
    /**
     * Default mixpanel instance
     */
	val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, "MIXPANEL_TOKEN_PLACEHOLDER", false)

    /**
     * Flag indicating if tracking enabled or not.
     */
    val isConsentNotRequired get() = hasConsent || context.resources.getStringArray(R.array.gdpr_enabled_countries).none { it == Locale.getDefault().country }

    /**
     * Defaults to false until setConsent stores a value.
     */
    val hasConsent: Boolean
        get() = sharedPreferences.getBoolean("tracking-consent", false)

    /**
     * Fetched on each access; mode 0 is Context.MODE_PRIVATE.
     */
    val sharedPreferences: SharedPreferences get() = context.getSharedPreferences("analytics", 0)
    //endregion



    //region Mixpanel Properties
    /**
     * Trigger analytics calls
     */
	fun flushEvents() {
        mixpanel.flush()
    }

    fun toJson(map: Map<String, Any?>): JSONObject = JSONObject(map)


    fun registerUserProperties() {
        val properties = hashMapOf<String, Any?>(
                            "User Type" to "Mobile",
                            "OS" to "Android"
        )
        // These two properties are attached to every later event this instance sends.
        mixpanel.registerSuperProperties(toJson(properties))

        val userSettings = preferenceRepository.setting.userSettings
        val userToken = userSettings.distinctId
        mixpanel.identify(userToken)
    }
    //endregion



    //region Methods
    fun track(event: AnalyticEvent) {
        mixpanel.track(event.eventName, toJson(event.properties))
    }

    fun updateTracking() {
        if(isConsentNotRequired) {
            registerUserProperties()
        }else{
            mixpanel.clearSuperProperties()
            mixpanel.reset()
        }
    }

    fun setConsent(value: Boolean) {
        // apply writes to disk asynchronously, but the in-memory value is already updated, so
        // updateTracking reads the new consent.
        sharedPreferences.edit().putBoolean("tracking-consent", value).apply()
        updateTracking()
    }

    /**
     * Runs after mixpanel above is assigned, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        updateTracking()
    }
    //endregion

}
