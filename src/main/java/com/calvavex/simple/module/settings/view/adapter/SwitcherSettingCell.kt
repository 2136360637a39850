/*
 * Shows a switch setting row and keeps its item's isChecked in step with the switch. Each bind
 * loads the name, checked state and optional subtitle. A user toggle updates the item first and
 * then calls the listener's onItemClicked with the item id and the new state.
 */
package com.calvavex.simple.module.settings.view.adapter

import android.view.View
import android.widget.CompoundButton
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.settings.model.SettingsItem
import app.binding.SettingSwitchBinding

@Layout(R.layout.adapter_item_setting_switcher)
class SwitcherSettingCell(view: View) : Cell<SwitcherSetting, SwitcherSettingCell.Listener>(view) {
    private val binding = SettingSwitchBinding.bind(view)

    /**
     * The item is written before the callback, so the listener and any later rebind see the new
     * state.
     */
    private val checkerListener: (CompoundButton, Boolean) -> Unit = { _, isChecked ->
        item?.isChecked = isChecked
        item?.let { switcherItem ->
            listener?.onItemClicked?.invoke(switcherItem.itemId, switcherItem.isChecked)
        }
    }

    override fun syncUiWithItem() = with(binding) {
        // The listener is detached while the state is set from the item. This stops a rebind from
        // being reported as a user toggle.
        settingSwitcher.setOnCheckedChangeListener(null)
        settingText.text = item?.name
        settingSwitcher.isChecked = item?.isChecked ?: false
        settingSwitcher.setOnCheckedChangeListener(checkerListener)

        // Only a null value hides the subtitle. An empty string keeps it visible.
        settingSubtitle.visibility = if (item?.value != null) View.VISIBLE else View.GONE
        settingSubtitle.text = item?.value
    }

    open class Listener(val onItemClicked: (SettingsItem.SwitcherSettings, Boolean) -> Unit) :
        Cell.Listener
}
