/*
 * Shows a system message whose text is built by CreatedAtTextFormatter from the content and the
 * creation time. The cell gets 8dp of space above, and 4dp below when the previous item is a
 * system message under the same header, otherwise 8dp.
 */
package com.calvavex.simple.module.messenger.conversation.list

import android.view.View
import app.binding.ContentViewBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.messenger.conversation.list.model.SystemMessageViewState
import com.calvavex.simple.util.extentions.dpToPx
import messagetime.CreatedAtTextFormatter

@Layout(R.layout.adapter_item_system_message_cell)
class SystemMessageCell(
    view: View,
) : Cell<SystemMessageViewState, Cell.Listener>(view) {
    private val binding: ContentViewBinding = ContentViewBinding.bind(view)

    // True when the previous item is also a system message under the same header
    private val isNextIsSame: Boolean
        get() {
            previousItem ?: return false
            return previousItem is SystemMessageViewState &&
                item?.headerTitle == (previousItem as SystemMessageViewState).headerTitle
        }

    override fun syncUiWithItem() {
        val localItem = item ?: return
        with(binding) {
            // The formatter receives both the content and createdAt and returns the text to
            // display.
            contentView.text = CreatedAtTextFormatter.replaceCreatedAt(localItem.content, localItem.createdAt)

            val topPadding = root.context.dpToPx(8f).toInt()
            // For two consecutive system messages under one header, the second gets 4dp below
            // instead of 8dp; the top padding stays at 8dp.
            val bottomPadding = root.context.dpToPx(if (isNextIsSame) 4f else 8f).toInt()
            container.setPadding(0, topPadding, 0, bottomPadding)
        }
    }
}
