package analytic

import com.calvavex.simple.util.analytic.event.AnalyticEvent

sealed class AnalyticsEvent(private val eventName: String) : AnalyticEvent {

    override fun getProperties(): Map<*, *> {
        return super.getProperties()
    }

    override fun getEventName(): String {
        // Every event name is prefixed, e.g. "mobile: settings viewed".
        return "mobile: $eventName"
    }

    internal object ClearCacheEvent : AnalyticsEvent("clear cache initiated")
    internal object SettingsViewedEvent : AnalyticsEvent("settings viewed")
    internal object SyncAccountEvent : AnalyticsEvent("sync your account initiated")
}
