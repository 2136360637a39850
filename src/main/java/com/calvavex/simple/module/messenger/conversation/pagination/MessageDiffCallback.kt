/*
 * Tells a list differ whether two list entries are the same item and whether a changed item needs
 * rebinding. Own message states match on server or local id. Other message states match on
 * messageId. Any other entries fall back to equality.
 */
package com.calvavex.simple.module.messenger.conversation.pagination

import androidx.recyclerview.widget.DiffUtil
import com.calvavex.simple.module.messenger.conversation.list.model.IMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.OwnMessageViewState

class MessageDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is OwnMessageViewState && newItem is OwnMessageViewState -> {
                // Checking all four id pairings keeps an entry matched when one side holds the id
                // in localId and the other in messageId. For example, an old localId "a" matches a
                // new item whose localId is also "a", even if its messageId is new.
                newItem.messageId == oldItem.messageId
                        || newItem.messageId == oldItem.localId
                        || newItem.localId == oldItem.messageId
                        || newItem.localId == oldItem.localId
            }
            oldItem is IMessageViewState && newItem is IMessageViewState -> {
                oldItem.messageId == newItem.messageId
            }
            else -> oldItem == newItem
        }
    }

    /**
     * Entries that are not message states always count as changed, so they are rebound on every
     * diff.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is OwnMessageViewState && newItem is OwnMessageViewState -> {
                // The size check is needed because zip stops at the shorter list. Without it, old
                // receipts [r1] and new [r1, r2] would compare as equal.
                oldItem.content == newItem.content &&
                        oldItem.statusOne == newItem.statusOne &&
                        oldItem.statusTwo == newItem.statusTwo &&
                        oldItem.isDelivered == newItem.isDelivered &&
                        oldItem.isFailed == newItem.isFailed &&
                        oldItem.counterpartReadAt.size == newItem.counterpartReadAt.size &&
                        oldItem.counterpartReadAt.zip(newItem.counterpartReadAt).all {
                            it.first.isRead == it.second.isRead &&
                                    it.first.readAt == it.second.readAt
                        }
            }
            oldItem is IMessageViewState && newItem is IMessageViewState -> {
                oldItem.content == newItem.content
            }
            else -> false
        }
    }
}
