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
        // With no item, the row keeps whatever it last displayed.
        item
            ?.let { item ->
                binding.apply {

                    titleText.setText(conversationTitle(item))
                    messageText.setText(item.lastMessage.sanitizeText())
                    timeText.text = conversationTime(
                        conversation = item,
                        context = itemView.context
                    )

                    // Rows are recycled, so both branches must set typeface and color to undo a
                    // previous binding.
                    if (item.isUnread) {
                        // Passing the current typeface keeps its family and only adds bold.
                        titleText.setTypeface(titleText.typeface, Typeface.BOLD)
                        messageText.setTypeface(messageText.typeface, Typeface.BOLD)
                        messageText.setTextColor(ContextCompat.getColor(itemView.context, R.color.messaging_list_title))
                    } else {
                        // A null typeface with NORMAL resets to the default face, dropping bold
                        // from a reused row.
                        titleText.setTypeface(null, Typeface.NORMAL)
                        messageText.setTypeface(null, Typeface.NORMAL)
                        messageText.setTextColor(ContextCompat.getColor(itemView.context, R.color.messaging_list_body))
                    }

                    avatar.setUnread(item.isUnread)
                    avatar.setSingleChat(item.isCouple.not())
                    avatar.setTitles(conversationMemberTitles(item))

                    // Reassigned on every bind so the click reports the id of the item currently
                    // shown.
                    itemView.setOnClickListener {
                        listener
                            ?.onItemClicked
                            ?.invoke(item.conversationId)
                    }
                }
            }
    }

    open class Listener(val onItemClicked: (conversationId: String) -> Unit) : Cell.Listener
}
