/*
 * Binds a read-only client-form row from ClientFormItemState. The arrow and background follow
 * arrowEnabled, and the header and value text are picked from title and value. Three tri-state
 * consent icons are shown for text, email and voice, along with a "more items" count and a click
 * handler when the row is enabled. The error background is applied last on every bind.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.view.cell

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.util.extentions.setErrorBackground
import androidx.appcompat.content.res.AppCompatResources
import app.binding.ItemHeaderValueBinding

@Layout(R.layout.adapter_item_client_form_item)
class ClientFormItemCell(view: View) : Cell<ClientFormItemState, ClientFormItemCell.Listener>(view) {

    private val binding = ItemHeaderValueBinding.bind(view)

    /**
     * A null flag hides the voice icon, true shows the green icon and false shows the error icon.
     * setEmailIcon and setMessageIcon follow the same rule for their own views.
     */
    private fun setCallIcon(value: Boolean?) {
        when (value) {
            null -> binding.leaveVoiceMessage.visibility = GONE
            else -> {
                binding.leaveVoiceMessage.visibility = VISIBLE
                val iconRes: Int =
                    if (value) R.drawable.ic_phone_voice_green
                    else {
                        R.drawable.ic_phone_voice_error
                    }

                binding.leaveVoiceMessage.setImageDrawable(AppCompatResources.getDrawable(itemView.context, iconRes))
            }
        }
    }

    private fun setEmailIcon(value: Boolean?) {
        when (value) {
            null -> binding.leaveEmailMessage.visibility = GONE
            else -> {
                binding.leaveEmailMessage.visibility = VISIBLE
                val iconRes: Int =
                    if (value) R.drawable.ic_email_consent_green
                    else {
                        R.drawable.ic_email_consent_error
                    }
                binding.leaveEmailMessage.setImageDrawable(AppCompatResources.getDrawable(itemView.context, iconRes))

            }
        }
    }

    private fun setMessageIcon(value: Boolean?) {
        when (value) {
            null -> binding.leaveTextMessage.visibility = GONE
            else -> {
                binding.leaveTextMessage.visibility = VISIBLE
                val iconRes: Int =
                    if (value) R.drawable.ic_phone_text_green else {
                        R.drawable.ic_phone_text_error
                    }
                binding.leaveTextMessage.setImageDrawable(AppCompatResources.getDrawable(itemView.context, iconRes))
            }
        }
    }

    override fun syncUiWithItem() {
        val item = item ?: return

        // INVISIBLE, rather than GONE, keeps the arrow's space in the layout.
        binding.arrow.visibility = if (item.arrowEnabled) View.VISIBLE else View.INVISIBLE
        item.run {
            if (arrowEnabled) {
                // Resolves the theme's colorSurface attribute to a resource id and uses it as the
                // background. The TypedArray must be recycled after reading. If the attribute has
                // no resource id, 0 is passed, which clears the background.
                val attrs = intArrayOf(R.attr.colorSurface)
                val ta =
                    itemView.context.obtainStyledAttributes(attrs)
                val bg = ta.getResourceId(0, 0)
                binding.contentFrame.setBackgroundResource(bg)
                ta.recycle()
            } else {
                binding.contentFrame.setBackgroundResource(R.color.colorSurface)
            }
        }

        // The header stays hidden unless both title and value are non-empty. With only a title,
        // the title appears in the value line; with only a value, the value is shown; with
        // neither, the value line is cleared. For example, title "Phone" with an empty value shows
        // "Phone" as the value.
        binding.itemHeader.visibility = GONE
        val value = item.value
        val title = item.title
        when {
            (value.isNullOrEmpty() && title.isNullOrEmpty()) -> {
                binding.itemValue.text = ""
            }
            !value.isNullOrEmpty() && !title.isNullOrEmpty() -> {
                binding.itemHeader.visibility = VISIBLE
                binding.itemHeader.text = item.title
                binding.itemValue.text = item.value
            }
            value.isNullOrEmpty() && !title.isNullOrEmpty() -> {
                binding.itemValue.text = item.title
            }
            !value.isNullOrEmpty() && title.isNullOrEmpty() -> {
                binding.itemValue.text = item.value
            }
        }
        //set icons
        setMessageIcon(item.leaveTextMessage)
        setEmailIcon(item.leamEmailMessage)
        setCallIcon(item.leaveVoiceMessage)

        // The count excludes the item shown. For example, itemsCount 3 formats the string with 2,
        // and 1 or less clears it.
        if (item.itemsCount > 1) {
            binding.moreItems.text = itemView.context.getString(R.string.more_items , item.itemsCount - 1)
        } else {
            binding.moreItems.text = ""
        }

        // A disabled row drops its click listener and is disabled, so a recycled row does not
        // report clicks for an item that no longer allows them.
        if (item.enabled) {
            binding.contentFrame.isEnabled = true
            binding.contentFrame.setOnClickListener {
                listener?.onItemClicked?.invoke(item)
            }
        } else {
            binding.contentFrame.setOnClickListener(null)
            binding.contentFrame.isEnabled = false
        }

        binding.backgroundView.setErrorBackground(item.error)
    }

    class Listener(
        val onItemClicked: (ClientFormItemState) -> Unit
    ) : Cell.Listener
}
