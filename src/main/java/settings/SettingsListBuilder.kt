/*
 * Assembles the checkable push-notification rows in a fixed order: upcoming appointments, then
 * secure messages only when showSecureMessages is true, then appointment requests, giving two or
 * three items.
 */
package settings

import com.calvavex.simple.module.settings.model.CheckableSettingItem

class SettingsListBuilder(val settingsItemFactory: SettingsItemFactory) {

    fun buildSettingsItems(showSecureMessages: Boolean): List<CheckableSettingItem> {
        val settingsList = mutableListOf<CheckableSettingItem>()

        settingsList += settingsItemFactory.getUpcomingAppointmentsItem()
        if (showSecureMessages) {
            settingsList += settingsItemFactory.getSecureMessagesItem()
        }
        settingsList += settingsItemFactory.getAppointmentRequestsItem()

        return settingsList
    }
}
