package com.calvavex.simple.module.settings.view.adapter

import com.calvavex.simple.module.settings.model.SettingsItem

/**
 * Unlike SwitcherSetting, headerTitle may be null here; value defaults to an empty string.
 */
data class TextSetting(override val headerTitle: String?,
                       override val settingsType: SettingsItem.TextSettings,
                       val text: String,
                       val value: String = "") : SettingsHeaderAdapter.HeaderItem
