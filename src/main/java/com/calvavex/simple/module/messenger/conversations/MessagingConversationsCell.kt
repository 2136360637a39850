/*
 * Binds one conversation view state to a list row. The row shows a title, the sanitized last
 * message and a formatted time. An icon view is told about the unread state, single versus couple
 * chat and the member titles. Unread rows use bold text and the title color for the message, and a
 * click on the row reports the conversation id to the cell's listener.
 */
package com.calvavex.simple.module.messenger.conversations

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.util.extentions.sanitizeText
import app.binding.ConversationItemBinding
import messaging.conversationMemberTitles
import messaging.conversationTime
import messaging.conversationTitle

@Layout(R.layout.adapter_item_conversations_cell)
class MessagingConversationsCell(view: View) : Cell<MessagingConversationsViewState, MessagingConversationsCell.Listener>(view) {

    private val binding = ConversationItemBinding.bind(itemView)

    override fun syncUiWithItem() {
        // A null item skips all binding, so the row keeps whatever it showed before.
        item
            ?.let { item ->
                binding.apply {

                    titleLabel.setText(conversationTitle(item))
                    messageLabel.setText(item.lastMessage.sanitizeText())
                    timeLabel.text = conversationTime(
                        conversation = item,
                        context = itemView.context
                    )

                    if (item.isUnread) {
                        // Passing the current typeface keeps its family and adds bold.
                        titleLabel.setTypeface(titleLabel.typeface, Typeface.BOLD)
                        messageLabel.setTypeface(messageLabel.typeface, Typeface.BOLD)
                        messageLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.messaging_list_title))
                    } else {
                        // Null resets to the default typeface, so a reused row that was bold goes
                        // back to normal.
                        titleLabel.setTypeface(null, Typeface.NORMAL)
                        messageLabel.setTypeface(null, Typeface.NORMAL)
                        messageLabel.setTextColor(ContextCompat.getColor(itemView.context, R.color.messaging_list_body))
                    }

                    iconView.setUnread(item.isUnread)
                    // Any conversation that is not a couple is shown as a single chat.
                    iconView.setSingleChat(item.isCouple.not())
                    iconView.setTitles(conversationMemberTitles(item))

                    // Set again on every sync so a reused row reports the id of the item it now
                    // shows; with no listener attached the click does nothing.
                    itemView.setOnClickListener {
                        listener
                            ?.onItemClicked
                            ?.invoke(item.conversationId)
                    }
                }
            }
    }

    /**
     * Callers pass a lambda that receives the id of the clicked conversation.
     */
    open class Listener(val onItemClicked: (conversationId: String) -> Unit) : Cell.Listener
}
