package com.calvavex.simple.module.settings.view.adapter

import com.calvavex.simple.module.settings.model.SettingsItem

/**
 * isChecked is a var so a toggle can update the row in place; value is null when the row shows
 * no subtitle.
 */
data class SwitcherSetting(override val headerTitle: String,
                          val itemId: SettingsItem.SwitcherSettings,
                          val name: String,
                          var isChecked: Boolean,
                          val value: String? = null) : SettingsHeaderAdapter.HeaderItem
