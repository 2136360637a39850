package com.calvavex.simple.module.settings.model

import com.calvavex.simple.adapter.base.IdentifiableItem

data class CheckableSettingItem(
    val settingText: String,
    val isChecked: Boolean,
    val settingType: SettingsItem.CheckableSetting
) : IdentifiableItem {
    /**
     * Id depends only on the text, so items with equal text share one id.
     */
    override val id: Int = settingText.hashCode()
}
