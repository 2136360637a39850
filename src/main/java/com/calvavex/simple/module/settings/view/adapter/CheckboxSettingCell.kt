/*
 * Shows a CheckableSettingItem as a named checkbox row. On each click, the row reports the item id
 * and the checkbox state after that click to the listener.
 */
package com.calvavex.simple.module.settings.view.adapter

import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.module.settings.model.CheckableSettingItem
import com.calvavex.simple.module.settings.notifications.NotificationSettingsActivity
import app.binding.SettingsCheckboxItemBinding

class CheckboxSettingCell(binding: SettingsCheckboxItemBinding) :
    BindingCell<SettingsCheckboxItemBinding, CheckableSettingItem, NotificationSettingsActivity.SettingCheckedListener>(
        binding
    ) {
    override fun syncWithItem(dataItem: CheckableSettingItem) {
        binding.apply {
            settingName.text = dataItem.name
            settingCheckbox.isChecked = dataItem.isChecked
            // The item object itself is not updated here. If no listener is attached, the click
            // changes only the checkbox.
            settingCheckbox.setOnClickListener {
                listener?.onSettingChecked(dataItem.itemId, settingCheckbox.isChecked)
            }
        }
    }
}
