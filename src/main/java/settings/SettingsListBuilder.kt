package settings

class SettingsListBuilder(val settingsItemFactory: SettingsItemFactory) {

    /**
     * Order is fixed: upcoming appointments, optional secure messages, then appointment requests.
     */
    fun buildSettingsItems(showSecureMessages: Boolean): List<Any> {
        val settingsList = mutableListOf<Any>()

        settingsList += settingsItemFactory.getUpcomingAppointmentsItem()
        if (showSecureMessages) {
            settingsList += settingsItemFactory.getSecureMessagesItem()
        }
        settingsList += settingsItemFactory.getAppointmentRequestsItem()

        return settingsList
    }
}
