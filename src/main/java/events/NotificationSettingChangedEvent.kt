/*
 * Analytics event for a push notification category toggle.
 */
package events

import com.calvavex.simple.module.settings.model.SettingsItem
import com.calvavex.simple.util.analytic.event.AnalyticEvent

/**
 * A push notification category switched on or off; the properties name the category and the
 * default alert minutes.
 */
class NotificationSettingChangedEvent(
    isChecked: Boolean,
    alertMinutes: Int,
    setting: SettingsItem.CheckableSetting
) : AnalyticEvent {
    override val eventName: String = "mobile: push notification setting ${if (isChecked) "enabled" else "disabled"}"
    /**
     * The category is the simple class name of the setting's subtype, or an empty string for a
     * class that has none, such as an anonymous one.
     */
    override val properties: Map<String, String> = mapOf(
        "setting" to (setting::class.simpleName ?: ""),
        "default alert minutes" to alertMinutes.toString()
    )
}
