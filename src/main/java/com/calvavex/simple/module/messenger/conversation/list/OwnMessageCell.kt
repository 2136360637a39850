/*
 * Binds one of the user's own sent messages to a chat row: its text, a time label, the bubble
 * shape, the delivery status lines, a width cap, the bottom spacing and a long-press hook. The
 * Cell base supplies item, listener and getPreviousItem, and syncUiWithItem applies everything in
 * one pass whenever the cell shows an item. Grouping only requires the neighbouring own message to
 * share the header. The status block picks one of three states in order: failed, still sending, or
 * the item's own status strings.
 */
package com.calvavex.simple.module.messenger.conversation.list

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.binding.MessageBubbleBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.messenger.conversation.list.model.OwnMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.isRead
import com.calvavex.simple.util.extentions.ActivityExtensions.dpToPx
import com.calvavex.simple.util.extentions.ActivityExtensions.getScreenSize
import com.calvavex.simple.util.extentions.replaceNewlinesWithBr
import com.calvavex.simple.util.extentions.sanitizeText
import messagetime.OwnMessageFormatter

@Layout(R.layout.adapter_item_own_message_cell)
class OwnMessageCell(
    view: View
) : Cell<OwnMessageViewState, OwnMessageCell.Listener>(view) {

    /**
     * View binding for the row, bound once and reused for every item this cell shows.
     */
    private val binding = MessageBubbleBinding.bind(view)

    // True when the adjacent own message has the same header
    private val isNextIsSame: Boolean
        get() {
            // Recomputed on every read; any neighbour that is not an OwnMessageViewState, such as
            // a received message, ends the group.
            val nextItem = getPreviousItem()
            return nextItem != null && nextItem is OwnMessageViewState && item?.headerTitle == nextItem.headerTitle
        }

    /**
     * The callback receives the message id, content, failure flag and read flag, so the handler
     * can tell failed and read messages apart, and it returns whether the press was consumed.
     */
    open class Listener(val onItemMenuTriggered: (String, String, Boolean, Boolean) -> Boolean) : Cell.Listener

    override fun syncUiWithItem() {
        // Nothing is bound while item is null, so the views keep whatever they last showed.
        item?.let { item ->
            binding.contentText.text = item.content.replaceNewlinesWithBr().sanitizeText()
            binding.sentLabel.text = OwnMessageFormatter.formatOwnMessageTime(item)

            // Both branches set the background and tail visibility, so a reused view keeps neither
            // from an earlier item.
            if (isNextIsSame) {
                binding.messageCloudBg.setImageResource(R.drawable.chat_bg_own_standard)
                binding.messageCloudTriangle.visibility = View.GONE
            } else {
                binding.messageCloudBg.setImageResource(R.drawable.chat_bg_own_last)
                binding.messageCloudTriangle.visibility = View.VISIBLE
            }

            when {
                // Branches are tested top to bottom, so a failed message always shows the error
                // line even if it is also marked delivered or read.
                item.isFailed -> {
                    binding.statusOneText.text = binding.root.context.getText(R.string.message_failed_to_send)
                    binding.statusOneText.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.messaging_message_status_error)
                    )
                    binding.statusOneText.visibility = View.VISIBLE
                    binding.statusTwoText.visibility = View.GONE
                }
                // A message that is neither delivered nor read shows a single sending line and
                // hides the second line.
                !item.isFailed && !item.isDelivered && !item.isRead() -> {
                    binding.statusOneText.text = binding.root.context.getText(R.string.message_sending)
                    binding.statusOneText.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.messaging_message_status)
                    )
                    binding.statusOneText.visibility = View.VISIBLE
                    binding.statusTwoText.visibility = View.GONE
                }
                else -> {
                    // Every branch sets the text, colour and visibility of statusOneText, so a
                    // reused view never keeps the error colour from an earlier failed message.
                    binding.statusOneText.text = item.statusOne
                    binding.statusOneText.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.messaging_message_status)
                    )
                    // Each status line hides itself when its string is null or empty, so this
                    // branch can show zero, one or two lines.
                    binding.statusOneText.visibility = if (item.statusOne.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.statusTwoText.text = item.statusTwo
                    binding.statusTwoText.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.messaging_message_status)
                    )
                    binding.statusTwoText.visibility = if (item.statusTwo.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }

            // Cap the bubble width at the screen width minus the side spacing
            val maxWidth = binding.root.context.getScreenSize()[0] -
                binding.root.context.dpToPx(107f).toInt()
            // For example, if 107 dp comes to 321 px on a 1080 px wide screen, the text is capped
            // at 759 px.
            binding.contentText.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxWidth = maxWidth
            }

            // A grouped message gets 4 dp below it instead of 8 dp, which pulls runs of own
            // messages closer together.
            val bottomPadding =
                binding.root.context.dpToPx(if (isNextIsSame) 4f else 8f).toInt()
            // The right padding is copied from the root view's current right padding, while the
            // other three sides are zeroed.
            binding.bubbleLayout.updatePadding(
                left = 0,
                top = 0,
                right = binding.root.paddingRight,
                bottom = bottomPadding
            )

            binding.root.setOnLongClickListener {
                // Uses the same isRead extension as the status block; with no listener the result
                // is false, so the press is not consumed.
                return@setOnLongClickListener listener?.onItemMenuTriggered?.invoke(
                    item.messageId,
                    item.content,
                    item.isFailed,
                    item.isRead()
                ) ?: false
            }
        }
    }
}
