/*
 * Binds a received message's view state to a chat row: its text, a sender-and-time label, the
 * bubble shape, the avatar, a width cap, the bottom spacing and a long-press hook. The Cell base
 * supplies item, listener and getPreviousItem. syncUiWithItem reads these along with two computed
 * flags, isNextIsSame and isFirstUser, which are recomputed on every read. When the neighbouring
 * row comes from the same sender under the same header, the bubble loses its tail and avatar and
 * gets tighter spacing, so consecutive messages look grouped.
 */
package com.calvavex.simple.module.messenger.conversation.list

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.binding.MessageAvatarCellBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.messenger.conversation.list.model.MessageViewState
import com.calvavex.simple.util.extentions.ActivityExtensions.dpToPx
import com.calvavex.simple.util.extentions.ActivityExtensions.getScreenSize
import com.calvavex.simple.util.extentions.replaceNewlinesWithBr
import com.calvavex.simple.util.extentions.sanitizeText
import messagetime.MessageFormatter

@Layout(R.layout.adapter_item_message_cell)
class MessageCell(
    view: View
) : Cell<MessageViewState, MessageCell.Listener>(view) {

    /**
     * View binding for the row, bound once from the constructor's view and reused for every item
     * this cell shows.
     */
    private val binding = MessageAvatarCellBinding.bind(view)

    /**
     * Carries the long-press callback, which receives the message id and content and returns
     * whether the press was consumed.
     */
    open class Listener(val onItemMenuTriggered: (String, String) -> Boolean) : Cell.Listener

    /**
     * Compares the sender with the first entry of item.users, so the first user gets the single
     * avatar colours and every other sender gets the multiple colours.
     */
    private val isFirstUser: Boolean
        get() = item?.users?.getOrNull(0)?.id == item?.user?.id

    // True when the adjacent message has the same header and the same sender
    private val isNextIsSame: Boolean
        get() {
            val nextItem = getPreviousItem()
            // The type check also smart-casts nextItem so its headerTitle and user can be read;
            // any neighbour of another type makes this false.
            return nextItem != null && nextItem is MessageViewState &&
                    item?.headerTitle == nextItem.headerTitle && item?.user?.id == nextItem.user.id
        }

    override fun syncUiWithItem() {
        // Nothing is bound while item is null, so the views keep whatever they last showed.
        item?.let { item ->
            binding.contentView.text = item.content.replaceNewlinesWithBr().sanitizeText()
            binding.sentLabel.text = binding.root.context.getString(
                R.string.message_their_sent_pattern,
                item.user.name,
                MessageFormatter.formatTime(item)
            )

            // Both branches set the background, tail and avatar visibility, so a reused view keeps
            // none of these from a previous item.
            if (isNextIsSame) {
                binding.messageCloudBg.setImageResource(R.drawable.chat_bg_their_standard)
                binding.messageCloudTriangle.visibility = View.GONE
                binding.avatar.visibility = View.GONE
            } else {
                binding.messageCloudBg.setImageResource(R.drawable.chat_bg_their_last)
                binding.messageCloudTriangle.visibility = View.VISIBLE
                binding.avatar.visibility = View.VISIBLE
                binding.avatar.setMemberInitials(MessageFormatter.getInitials(item.user))

                // Text and background colours come from the same isFirstUser test, so the avatar's
                // two colours always belong to one palette.
                val avatarTextColor = ContextCompat.getColor(
                    binding.root.context,
                    if (isFirstUser) R.color.messaging_avatar_single_text else R.color.messaging_avatar_multiple_text
                )
                binding.avatar.setAvatarTextColor(avatarTextColor)

                val avatarBgColor = ContextCompat.getColor(
                    binding.root.context,
                    if (isFirstUser) R.color.messaging_avatar_single_bg else R.color.messaging_avatar_multiple_bg
                )
                binding.avatar.setAvatarBackgroundColor(avatarBgColor)
            }

            // Cap the bubble width at the screen width minus the side spacing
            val maxWidth = binding.root.context.getScreenSize()[0] -
                    binding.root.context.dpToPx(129f).toInt()
            // matchConstraintMaxWidth only limits a view sized by its constraints; for example, if
            // dpToPx turns 129 dp into 387 px on a 1080 px wide screen, the text is capped at 693
            // px.
            binding.contentView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxWidth = maxWidth
            }

            // A grouped message gets 4 dp below it instead of 8 dp, which pulls runs of messages
            // closer together.
            val bottomPadding =
                binding.root.context.dpToPx(if (isNextIsSame) 4f else 8f).toInt()
            binding.contentRoot.updatePadding(
                left = 0,
                top = 0,
                right = 0,
                bottom = bottomPadding
            )

            // The lambda captures the item bound at this point; with no listener it returns false,
            // so the long press is not consumed.
            binding.root.setOnLongClickListener {
                return@setOnLongClickListener listener?.onItemMenuTriggered?.invoke(
                    item.messageId,
                    item.content
                ) ?: false
            }
        }
    }
}
