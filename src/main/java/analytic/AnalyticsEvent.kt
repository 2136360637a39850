/*
 * Defines a closed set of analytics events, each a singleton carrying a fixed label that eventName
 * reports.
 */
package analytic

import com.calvavex.simple.util.analytic.event.AnalyticEvent

sealed class AnalyticsEvent(private val name: String) : AnalyticEvent {

    /**
     * Computed on each read, so ClearCacheEvent reports "mobile: clear cache initiated".
     */
    override val eventName: String
        get() = "mobile: $name"

    internal object ClearCacheEvent : AnalyticsEvent("clear cache initiated")
    internal object SettingsViewedEvent : AnalyticsEvent("settings viewed")
    internal object SyncAccountEvent : AnalyticsEvent("sync your account initiated")
    internal object ReminderClickEvent : AnalyticsEvent("reminder clicked")
    internal object ReminderDeleteEvent : AnalyticsEvent("reminder deleted")
}
