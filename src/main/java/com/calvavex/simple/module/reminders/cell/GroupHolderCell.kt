/*
 * Binds a GroupedReminder into a reminder row that is either a collapsible group or a single
 * swipeable reminder. Groups with more than one view state turn swiping off and rotate a chevron
 * to match the expanded state that the delegate reports. A single reminder turns swiping on, wires
 * the swipe button to the delegate, and keeps the swipe layout and progress spinner in sync with
 * its isRemoving flag. Tapping the content toggles the group only while the swipe layout is
 * closed.
 */
package com.calvavex.simple.module.reminders.cell

import android.view.View
import com.daimajia.swipe.SwipeLayout
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.GroupedReminder
import com.calvavex.simple.util.extentions.setTouchPredicate
import app.binding.ReminderSwipeItemBinding
import view.state.ReminderViewState

@Layout(R.layout.item_reminder_group)
class GroupHolderCell<T>(
    view: View)
    : Cell<GroupedReminder, T>(view) where T: GroupHolderCell.Delegate,
                                           T : ReminderCellHolderCell.ClickDelegate {

    private val binding: ReminderSwipeItemBinding = ReminderSwipeItemBinding.bind(view);

    /**
     * Runs again after each SwipeLayout layout pass, so the open or closed position set in
     * syncWithProgressState is reapplied once the view is measured.
     */
    private val swipeLayoutListener = SwipeLayout.OnLayout {
        syncWithProgressState(reminderItem);
    }

    private fun animateCollapse() {
        binding.reminderGroupChevron.animate()?.rotation(90f)?.setDuration(100);
    }

    private fun animateExpand() {
        binding.reminderGroupChevron.animate()?.rotation(-90f)?.setDuration(100);
    }

    interface Delegate : Cell.Listener {
        fun isGroupExpanded(groupId: Long): Boolean;
        fun onGroupClicked(groupedReminder: GroupedReminder?): Boolean;
    }

    /**
     * The first view state stands for the whole row; in a one-reminder group it is the only one.
     */
    private val reminderItem get() = item?.viewStates?.firstOrNull();

    /**
     * While a removal is in progress, the row is dimmed, forced open, and shows the spinner in
     * place of the delete button; otherwise all of this is reversed.
     */
    private fun syncWithProgressState(viewState: ReminderViewState?) {
        if (viewState?.isRemoving == true) {
            binding.apply {
                groupContentRoot.alpha = .7F;
                // The status checks avoid calling open or close when the layout is already in that
                // state.
                if (swipeLayout.openStatus != SwipeLayout.Status.Open) {
                    swipeLayout.open(false, false);
                }
                swipeControls.reminderDismissProgress.show();
                swipeControls.reminderDeleteButton.visibility = View.GONE;
            }

        } else {
            binding.apply {
                groupContentRoot.alpha = 1F;
                if (swipeLayout.openStatus != SwipeLayout.Status.Close) {
                    swipeLayout.close(false, false)
                }
                swipeControls.reminderDismissProgress.hide();
                swipeControls.reminderDeleteButton.visibility = View.VISIBLE;
            }
        }
    }

    override fun syncUiWithItem() {
        binding.apply {
            reminderGroupIcon.setImageResource(item?.icon ?: 0);

            // With no listener, the group counts as collapsed; with no item, group id 0 is
            // queried.
            val expanded = listener?.isGroupExpanded(item?.groupId ?: 0L) ?: false;
            // With no item, the size defaults to 1 and takes the single branch. An empty
            // viewStates list gives 0, which matches neither branch, so a recycled cell keeps its
            // earlier swipe settings.
            val groupSize = item?.viewStates?.size ?: 1;
            reminderTitle.text = item?.cellText;

            when {
                groupSize > 1 -> {

                    binding.swipeLayout.setSwipeEnabled(false);
                    if (expanded) {
                        // Expanded points the chevron to -90 and collapsed to 90, the same angles
                        // that animateExpand and animateCollapse use.
                        reminderGroupChevron.rotation = -90f;
                    } else {
                        reminderGroupChevron.rotation = 90F;
                    }
                }
                groupSize == 1 -> {
                    binding.swipeLayout.setSwipeEnabled(true);
                    binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                    reminderGroupChevron.rotation = 0f;
                    swipeControls.root.setOnClickListener {

                        val reminderItem = reminderItem;
                        // Clicks are ignored while the reminder is being removed; with no view
                        // state, id 0 is sent.
                        if (reminderItem == null || !reminderItem.isRemoving) {
                            listener?.onSwipeButtonClicked(reminderItem?.reminderId ?: 0L);
                        }
                    }

                    // Removing the listener before adding it stops a rebound, recycled cell from
                    // collecting duplicate layout listeners.
                    swipeLayout.removeOnLayoutListener(swipeLayoutListener);
                    swipeLayout.addOnLayoutListener(swipeLayoutListener);
                    // The lambda reads reminderItem each time it is called, so it follows whatever
                    // item is bound at that moment.
                    itemView.setTouchPredicate (callback = { reminderItem?.isRemoving == true} );
                    syncWithProgressState(reminderItem);
                }
            }

            groupContentRoot.setOnClickListener {
                // A tap while the row is swiped open does nothing, so revealing the swipe controls
                // cannot also toggle the group.
                if (binding.swipeLayout.openStatus == SwipeLayout.Status.Close) {
                    val newStatus = listener?.onGroupClicked(item);
                    // The delegate returns the new expanded state; only multi-reminder groups
                    // animate, and a missing listener skips the animation.
                    if (groupSize > 1 && newStatus != null) {
                        if (newStatus) {
                            animateExpand();
                        } else {
                            animateCollapse();
                        }
                    }
                }
            }
        }
    }
}
