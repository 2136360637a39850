/*
 * Binds a grouped-reminder row that shows the group's icon and text and behaves differently
 * depending on how many reminders the group holds. A group of more than one reminder cannot be
 * swiped, and its chevron is turned to match the delegate's expanded state. A group of exactly one
 * acts like a swipeable reminder cell, mirroring its first reminder's in-progress state on every
 * swipe-layout pass. Tapping the content while the swipe layout is closed asks the delegate to
 * toggle the group, and the chevron is animated to the state the delegate returns.
 */
package com.calvavex.simple.module.main.view

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.core.common.feature.reminder.model.ReminderViewModel
import app.core.common.ui.binding.ViewBindingHelper
import com.daimajia.swipe.SwipeLayout
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.GroupedReminder

/**
 * The where clause requires the listener to implement both Delegate and
 * ReminderCellHolderView.ClickDelegate, so one listener receives the group callbacks and the
 * swipe-button callback.
 */
@Layout(R.layout.item_reminder_group)
class GroupHolderView<T> (view: View) : Cell<GroupedReminder, T>(view)
        where T : GroupHolderView.Delegate, T : ReminderCellHolderView.ClickDelegate {

    // Re-applies the progress state of the first reminder on every layout pass
    val swipeLayoutListener = object : SwipeLayout.OnLayout {
        override fun onLayout(layout: SwipeLayout?) {
            // An empty or missing list yields null, which syncWithProgressState treats as not in
            // progress, so the swipe layout is closed.
            syncWithProgressState(item?.viewModels?.firstOrNull())
        }
    }

    /**
     * Rotation is absolute, so repeated taps never accumulate; 90 degrees is the collapsed pose
     * also set without animation in syncUiWithItem.
     */
    private fun animateCollapse() {
        itemView.findViewById<AppCompatImageView>(R.id.reminder_group_chevron)?.apply {
            animate()
                    .rotation(90f)
                    .setDuration(100)
        }
    }

    /**
     * -90 degrees is the expanded pose, matching the static rotation syncUiWithItem uses for an
     * expanded group.
     */
    private fun animateExpand() {
        itemView.findViewById<AppCompatImageView>(R.id.reminder_group_chevron)?.apply {
            animate()
                    .rotation(-90f)
                    .setDuration(100)
        }
    }

    /**
     * This reads item at call time, so the click listener and progress lambda set during binding
     * always see the currently bound group.
     */
    private fun getReminderItem(): ReminderViewModel? {
        return item?.viewModels?.firstOrNull()
    }

    /**
     * When in progress, the content is dimmed to 0.7, the layout is opened without animation, the
     * spinner is shown and the delete button is hidden; otherwise each step is reversed. The
     * status checks mean open or close is called only when the state actually changes.
     */
    private fun syncWithProgressState(reminderItem: ReminderViewModel?) {
        if (reminderItem?.isInProgress == true) {
            itemView.findViewById<ConstraintLayout>(R.id.group_content_root).alpha = 0.7f
            if (itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout).openStatus != SwipeLayout.Status.Open) {
                itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout)
                        .open(false, false)
            }
            itemView.findViewById<ContentLoadingProgressBar>(R.id.reminder_dismiss_progress)
                    .show()
            itemView.findViewById<AppCompatTextView>(R.id.reminder_delete_button)
                        .visibility = View.GONE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.group_content_root).alpha = 1.0f
            if (itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout).openStatus != SwipeLayout.Status.Close) {
                itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout)
                        .close(false, false)
            }
            itemView.findViewById<ContentLoadingProgressBar>(R.id.reminder_dismiss_progress)
                    .hide()
            itemView.findViewById<AppCompatTextView>(R.id.reminder_delete_button)
                    .visibility = View.VISIBLE
        }
    }

    override fun syncUiWithItem() {
        itemView.findViewById<AppCompatImageView>(R.id.reminder_group_icon)
                .apply {
                    setImageResource(item?.icon ?: 0)
                }
        // With no listener or no item, the group is treated as collapsed; 0L is the fallback id.
        val isExpanded = listener?.isGroupExpanded(item?.groupId ?: 0L) ?: false
        // A null item counts as size 1 and takes the single-reminder branch. An empty list gives 0
        // and matches neither branch, so swipe and chevron settings stay as the view last had
        // them.
        val groupSize = item?.viewModels?.size ?: 1
        itemView.findViewById<AppCompatTextView>(R.id.reminder_title)
                .apply {
                    text = item?.cellText
                }

        // Multi-reminder groups cannot be swiped, and the chevron is set instantly so a rebound
        // row shows the stored state without animating.
        if (groupSize > 1) {
            itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout)
                    .setSwipeEnabled(false)
            if (isExpanded) {
                itemView.findViewById<AppCompatImageView>(R.id.reminder_group_chevron)
                    ?.rotation = -90f
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.reminder_group_chevron)
                    ?.rotation = 90f
            }
        } else if (groupSize == 1) {
            // For a single reminder, the chevron is reset to 0 and swiping is enabled, as in a
            // plain reminder cell.
            itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout)
                    .setSwipeEnabled(true)
            itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout)
                    .apply {
                        showMode = SwipeLayout.ShowMode.LayDown
                    }
            itemView.findViewById<AppCompatImageView>(R.id.reminder_group_chevron)
                ?.rotation = 0f
            itemView.findViewById<FrameLayout>(R.id.reminder_swipe_controls_container)
                    .setOnClickListener {
                        // Taps on the revealed controls are ignored while the reminder is in
                        // progress; a missing index is sent as 0.
                        if (getReminderItem()?.isInProgress != true) {
                            listener?.onSwipeButtonClicked(getReminderItem()?.index ?: 0)
                        }
                    }
            // Removing before adding keeps one registration of the listener when the same holder
            // is bound again.
            itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout)
                    .removeOnLayoutListener(swipeLayoutListener)
            itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout)
                    .addOnLayoutListener(swipeLayoutListener)

            ViewBindingHelper.bindInProgressCondition(itemView) {
                getReminderItem()?.isInProgress == true
            }

            // This applies the state right away instead of waiting for the next layout pass.
            syncWithProgressState(getReminderItem())
        }

        itemView.findViewById<ConstraintLayout>(R.id.group_content_root)
                .setOnClickListener {
                    // Only a fully closed swipe layout counts, so tapping an opened row does not
                    // toggle the group.
                    if (itemView.findViewById<SwipeLayout>(R.id.reminder_group_swipe_layout)
                                    .openStatus == SwipeLayout.Status.Close) {
                        val newGroupExpandedCondition = listener?.onGroupClicked(item = item)
                        // Animation happens only for multi-reminder groups and only when a
                        // delegate answered. For example, a collapsed group of 3 whose delegate
                        // returns true is rotated to -90.
                        if (groupSize > 1 && newGroupExpandedCondition != null) {
                            if (newGroupExpandedCondition) {
                                animateExpand()
                            } else {
                                animateCollapse()
                            }
                        }
                    }
                }
    }

    interface Delegate : Cell.Listener {
        /**
         * Returns the group's new expanded state after the click, which decides the chevron
         * animation.
         */
        fun onGroupClicked(item: GroupedReminder?): Boolean
        /**
         * Queried on every bind to set the chevron's resting rotation.
         */
        fun isGroupExpanded(groupId: Long): Boolean
    }
}
