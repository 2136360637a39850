/*
 * Renders one reminder row whose swipe layout reveals a delete control, and shows the row's
 * removal-in-progress state. syncUiWithItem sets the title and click handlers, then applies the
 * removing or idle look at once. It also registers a layout listener that reapplies that look
 * after each layout pass, and clearResources detaches it. Clicks pass the reminder id to the
 * ClickDelegate, or 0 when no item is bound.
 */
package com.calvavex.simple.module.reminders.cell

import android.view.View
import com.daimajia.swipe.SwipeLayout
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.util.extentions.setTouchPredicate
import app.binding.ReminderItemBinding
import view.state.ReminderViewState

@Layout(R.layout.item_reminder_cell)
class ReminderCellHolderCell(view: View) : Cell<ReminderViewState, ReminderCellHolderCell.ClickDelegate>(view) {

    private val binding = ReminderItemBinding.bind(view)

    /**
     * Reapplies the open or closed position chosen by syncWithProgressState after every layout
     * pass of the swipe layout, so the position keeps following the bound item's state.
     */
    private val swipeLayoutListener = SwipeLayout.OnLayout {
        syncWithProgressState(item)
    }

    override fun syncUiWithItem() {
        binding.reminderSwipeControlsContainer.root.setOnClickListener {
            // Taps on the revealed controls are ignored while removal is already running, so the
            // delegate is not asked twice for the same reminder.
            if (item?.isRemoving != true) {
                listener?.onSwipeButtonClicked(item?.reminderId ?: 0)
            }
        }

        binding.reminderTitle.text = item?.reminderCellText

        binding.reminderContentRoot.setOnClickListener {
            // A tap on the content counts only when the row is fully closed, so a tap on a
            // swiped-open or half-swiped row does not open the reminder.
            if (binding.reminderSwipeLayout.openStatus == SwipeLayout.Status.Close) {
                listener?.onReminderClicked(item?.reminderId ?: 0)
            }
        }

        binding.reminderSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)

        //touch predicate holds while the item is being removed
        itemView.setTouchPredicate { item?.isRemoving == true }

        //syncing with current item view state
        binding.reminderSwipeLayout.addOnLayoutListener(swipeLayoutListener)
        syncWithProgressState(item)
    }

    /**
     * Removes the listener added in syncUiWithItem, so a recycled view stops reacting to an item
     * it no longer shows.
     */
    override fun clearResources() {
        binding.reminderSwipeLayout.removeOnLayoutListener(swipeLayoutListener)
    }

    /**
     * A null state counts as not removing. The swipe layout is only moved when it is not already
     * in the target position, so repeated layout callbacks leave it alone.
     */
    private fun syncWithProgressState(viewState: ReminderViewState?) {
        if (viewState?.isRemoving == true) {
            binding.reminderContentRoot.alpha = 0.7f
            if (binding.reminderSwipeLayout.openStatus != SwipeLayout.Status.Open) {
                binding.reminderSwipeLayout.open(false, false)
            }
            binding.reminderSwipeControlsContainer.reminderDismissProgress.show()
            binding.reminderSwipeControlsContainer.reminderDeleteButton.visibility = View.GONE
        } else {
            binding.reminderContentRoot.alpha = 1f
            if (binding.reminderSwipeLayout.openStatus != SwipeLayout.Status.Close) {
                binding.reminderSwipeLayout.close(false, false)
            }
            binding.reminderSwipeControlsContainer.reminderDismissProgress.hide()
            binding.reminderSwipeControlsContainer.reminderDeleteButton.visibility = View.VISIBLE
        }
    }

    interface ClickDelegate : Cell.Listener {
        fun onReminderClicked(reminderId: Long)
        fun onSwipeButtonClicked(reminderId: Long)
    }
}
