package com.calvavex.simple.module.settings.view.adapter

import com.calvavex.simple.module.settings.model.SettingsItem

/**
 * isChecked is a var so a toggle can update the row in place; subtitle is null when the row shows
 * none.
 */
data class SwitcherSetting(override val headerTitle: String,
                          override val settingsType: SettingsItem.SwitcherSettings,
                          val text: String,
                          var isChecked: Boolean,
                          val subtitle: String? = null) : SettingsHeaderAdapter.HeaderItem
