/*
 * Holds a checkable setting's name, checked state and CheckableSetting key as an identifiable
 * adapter item.
 */
package com.calvavex.simple.module.settings.model

import com.calvavex.simple.adapter.base.IdentifiableItem

data class CheckableSettingItem(
    val name: String,
    val isChecked: Boolean,
    val itemId: SettingsItem.CheckableSetting
) : IdentifiableItem {
    /**
     * Items with equal names get equal ids, whatever their checked state.
     */
    override val id: Int = name.hashCode()
}
