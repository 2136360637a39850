/*
 * Shows a text setting row with a name, an optional value and a chevron. Clicks go to the
 * listener's onItemClicked with the item id. PrivacyPolicy and OpenSourceLibraries use a
 * link-style look. Every other id uses the regular body style with a chevron.
 */
package com.calvavex.simple.module.settings.view.adapter

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.settings.model.SettingsItem
import app.binding.SettingItemBinding

@Layout(R.layout.adapter_item_setting_text)
class TextSettingCellSettingCell(view: View) :
    Cell<TextSetting, TextSettingCellSettingCell.Listener>(view) {
    private val binding = SettingItemBinding.bind(view)

    override fun syncUiWithItem() {
        // With a null item nothing is bound, so the views keep whatever an earlier bind set.
        item?.let { item ->
            binding.apply {
                settingText.text = item.name
                settingValue.text = item.value

                // A value that is empty or only whitespace hides the value view.
                if (item.value.isBlank())
                    settingValue.visibility = View.GONE
                else
                    settingValue.visibility = View.VISIBLE

                // Both branches set the color, font and chevron visibility. A recycled row
                // therefore never keeps the previous row's style.
                if (item.itemId == SettingsItem.TextSettings.PrivacyPolicy ||
                    item.itemId == SettingsItem.TextSettings.OpenSourceLibraries
                ) {
                    settingText.setTextColor(root.context.getColor(R.color.ocean_500))
                    settingText.typeface =
                        root.context.resources.getFont(R.font.roboto_medium_500)
                    chevron.visibility = View.GONE
                } else {
                    settingText.setTextColor(root.context.getColor(R.color.color_cell_body_selector))
                    settingText.typeface =
                        root.context.resources.getFont(R.font.roboto_regular)
                    chevron.visibility = View.VISIBLE
                }

                // The click listener is replaced on every bind, so it always reports the item
                // currently shown.
                itemView.setOnClickListener {
                    listener?.onItemClicked?.invoke(item.itemId)
                }
            }
        }
    }

    open class Listener(val onItemClicked: (SettingsItem.TextSettings) -> Unit) :
        Cell.Listener
}
