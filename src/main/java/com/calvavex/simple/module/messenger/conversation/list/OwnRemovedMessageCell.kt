/*
 * Shows one of the user's own removed messages in a conversation list, with the content hidden
 * behind a placeholder until the eye icon is tapped. syncUiWithItem binds the item, collapses the
 * cell through toggleExpandedView and installs the click and long-click handlers.
 * toggleExpandedView swaps the text and icons, calls parseSendReadStatus to fill the sent/read
 * labels, then sizes the text with measureStatusWidth and sets the bottom spacing. expandedState
 * is shared by the toggle and the long-click handler, so the item menu is offered only while the
 * content is shown.
 */
package com.calvavex.simple.module.messenger.conversation.list

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.OwnRemovedMessageCellBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.messenger.conversation.list.model.OwnRemovedMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.isRead
import com.calvavex.simple.util.extentions.dpToPx
import com.calvavex.simple.util.extentions.getScreenSize
import com.calvavex.simple.util.extentions.replaceNewlinesWithBr
import com.calvavex.simple.util.extentions.sanitizeText
import messagetime.RemovedMessageFormatter

@Layout(R.layout.adapter_item_own_removed_message_cell)
class OwnRemovedMessageCell(
    view: View,
) : Cell<OwnRemovedMessageViewState, OwnRemovedMessageCell.Listener>(view) {
    private val binding: OwnRemovedMessageCellBinding = OwnRemovedMessageCellBinding.bind(view)
    /**
     * Written only at the end of toggleExpandedView; read by the eye click handler to flip the
     * state and by the long-click handler to decide whether to open the menu.
     */
    private var expandedState: Boolean = false
    private val context: Context
        get() = itemView.context

    // True when the previous item is also a removed message under the same header
    private val isNextIsSame: Boolean
        get() {
            previousItem ?: return false
            return previousItem is OwnRemovedMessageViewState &&
                item?.headerTitle == (previousItem as OwnRemovedMessageViewState).headerTitle
        }

    /**
     * Measures both status labels without constraints and returns the wider visible one, counting
     * a hidden label as 0; for example, visible widths of 120 and 90 give 120. The result becomes
     * the text's minimum width so the bubble is never narrower than its status line.
     */
    private fun measureStatusWidth(): Int {
        binding.sentReadLabelOne.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val firstWidth = if (binding.sentReadLabelOne.isVisible) binding.sentReadLabelOne.measuredWidth else 0

        binding.sentReadLabelTwo.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val secondWidth = if (binding.sentReadLabelTwo.isVisible) binding.sentReadLabelTwo.measuredWidth else 0

        return maxOf(firstWidth, secondWidth)
    }

    /**
     * Chooses one of four status layouts: collapsed hides both labels, unread shows the sent time,
     * a chat with one user shows the first read time, and otherwise up to two readers are shown
     * with names and times. The 10dp bottom padding goes on the lowest visible view.
     */
    private fun parseSendReadStatus(
        isExpanded: Boolean,
        data: OwnRemovedMessageViewState,
    ) = with(binding) {
        // A users list with more than one entry counts as a group chat.
        val isGroupChat = data.users.size > 1
        val defaultPadding = context.dpToPx(10f).toInt()

        when {
            !isExpanded -> {
                sentReadLabelOne.isGone = true
                sentReadLabelTwo.isGone = true
                messageContent.setPadding(0, 0, 0, defaultPadding)
                sentReadLabelOne.setPadding(0, 0, 0, 0)
                sentReadLabelTwo.setPadding(0, 0, 0, 0)
            }
            !data.isRead() -> {
                sentReadLabelOne.isVisible = true
                sentReadLabelOne.text = context.getString(R.string.removed_message_sent, RemovedMessageFormatter.formatRemovedCreatedTime(data))
                sentReadLabelTwo.isGone = true
                messageContent.setPadding(0, 0, 0, 0)
                sentReadLabelOne.setPadding(0, 0, 0, defaultPadding)
                sentReadLabelTwo.setPadding(0, 0, 0, 0)
            }
            !isGroupChat -> {
                if (data.readMemberships.isNotEmpty()) {
                    val readMembership = data.readMemberships.first()
                    sentReadLabelOne.isVisible = true
                    sentReadLabelOne.text =
                        context.getString(R.string.removed_message_read, RemovedMessageFormatter.formatMessageDateFromMillis(readMembership.readAt))
                } else {
                    sentReadLabelOne.isGone = true
                }
                sentReadLabelTwo.isGone = true
                messageContent.setPadding(0, 0, 0, 0)
                sentReadLabelOne.setPadding(0, 0, 0, defaultPadding)
                sentReadLabelTwo.setPadding(0, 0, 0, 0)
            }
            else -> {
                if (data.readMemberships.isNotEmpty()) {
                    val readMembership = data.readMemberships.first()
                    // A reader missing from users gets an empty name instead of failing.
                    val userName = data.users.find { it.userId == readMembership.userId }?.name.orEmpty()

                    sentReadLabelOne.isVisible = true
                    sentReadLabelOne.text =
                        context.getString(
                            R.string.removed_message_read_couple,
                            userName,
                            RemovedMessageFormatter.formatMessageDateFromMillis(readMembership.readAt),
                        )
                } else {
                    sentReadLabelOne.isGone = true
                }

                // Only the first two read memberships are displayed; any further ones are ignored.
                if (data.readMemberships.size > 1) {
                    val readMembership = data.readMemberships[1]
                    val userName =
                        data.users
                            .find { it.userId == readMembership.userId }
                            ?.name
                            .orEmpty()

                    sentReadLabelTwo.isVisible = true
                    sentReadLabelTwo.text =
                        context.getString(
                            R.string.removed_message_read_couple,
                            userName,
                            RemovedMessageFormatter.formatMessageDateFromMillis(readMembership.readAt),
                        )
                } else {
                    sentReadLabelTwo.isGone = true
                }
                messageContent.setPadding(0, 0, 0, 0)
                // When both labels are shown, the gap moves to the second label so only the lower
                // one is padded.
                sentReadLabelOne.setPadding(0, 0, 0, if (sentReadLabelTwo.isVisible) 0 else defaultPadding)
                sentReadLabelTwo.setPadding(0, 0, 0, if (sentReadLabelTwo.isVisible) defaultPadding else 0)
            }
        }
    }

    private fun toggleExpandedView(
        isExpanded: Boolean,
        data: OwnRemovedMessageViewState,
    ) = with(binding) {
        // Expanded shows the original content with newlines converted and sanitized, and no icon;
        // collapsed shows the removed-message label with a no-entry icon on its left.
        if (isExpanded) {
            eyeIcon.setImageResource(R.drawable.ic_remove_eye_close)
            messageContent.text = data.content.replaceNewlinesWithBr().sanitizeText()
            messageContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            eyeIcon.setImageResource(R.drawable.ic_remove_eye_open)
            messageContent.text = context.getString(R.string.removed_message_label)
            messageContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_entry, 0, 0, 0)
        }

        // The labels must be filled before measuring, because measureStatusWidth reads their
        // current text and visibility.
        parseSendReadStatus(isExpanded, data)

        // The maximum text width is the screen width minus 155dp; on a 1080px screen where 155dp
        // is 400px, this gives 680px.
        val displayWidth = context.getScreenSize()[0] - context.dpToPx(155f).toInt()
        val statusWidth = measureStatusWidth()
        val textLayoutParams = messageContent.layoutParams as ConstraintLayout.LayoutParams
        textLayoutParams.matchConstraintMaxWidth = displayWidth
        textLayoutParams.matchConstraintMinWidth = statusWidth
        // Reassigning layoutParams makes the view apply the changed constraint widths.
        messageContent.layoutParams = textLayoutParams

        // The bottom gap is 4dp when the previous item is a removed message under the same header,
        // and 8dp otherwise.
        val bottomPadding = context.dpToPx(if (isNextIsSame) 4f else 8f).toInt()
        container.setPadding(0, 0, itemView.paddingRight, bottomPadding)

        // Stored last so the handlers see the state that was just drawn.
        expandedState = isExpanded
    }

    override fun syncUiWithItem() {
        val localItem = item ?: return
        with(binding) {
            // Every bind starts collapsed, so a recycled cell never keeps content revealed for a
            // different item.
            toggleExpandedView(false, localItem)
            removedLabel.text =
                context.getString(
                    R.string.removed_message_removed,
                    RemovedMessageFormatter.formatDeletedDate(localItem),
                )
            // Both listeners capture localItem and are replaced on each bind.
            eyeIcon.setOnClickListener {
                toggleExpandedView(!expandedState, localItem)
            }
            itemView.setOnLongClickListener {
                // The long press is consumed only when the cell is expanded and the callback
                // returns true; with no listener set it yields false.
                if (expandedState) {
                    listener?.onItemMenuTriggered?.invoke(localItem.messageId, localItem.content) ?: false
                } else {
                    false
                }
            }
        }
    }

    /**
     * The callback receives the message id and the raw content, and its Boolean becomes the
     * long-click result.
     */
    open class Listener(
        val onItemMenuTriggered: (messageId: String, messageText: String) -> Boolean,
    ) : Cell.Listener
}
