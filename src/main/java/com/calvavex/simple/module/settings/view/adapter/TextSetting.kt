package com.calvavex.simple.module.settings.view.adapter

import com.calvavex.simple.module.settings.model.SettingsItem

/**
 * value defaults to an empty string.
 */
data class TextSetting(override val headerTitle: String,
                       val itemId: SettingsItem.TextSettings,
                       val name: String,
                       val value: String = "") : SettingsHeaderAdapter.HeaderItem
