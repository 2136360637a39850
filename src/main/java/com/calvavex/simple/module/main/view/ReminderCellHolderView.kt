/*
 * Binds one reminder row with swipe-to-reveal controls, reporting taps to a ClickDelegate by the
 * reminder's index. Binding sets the title and click handlers and registers a layout listener so
 * the in-progress look is reapplied on each swipe-layout pass. clearResources removes that
 * listener. While the reminder is in progress, the row is dimmed and held open with a spinner in
 * place of the delete button; otherwise the row is closed and restored.
 */
package com.calvavex.simple.module.main.view

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.core.common.feature.reminder.model.ReminderViewModel
import app.core.common.ui.binding.ViewBindingHelper
import com.daimajia.swipe.SwipeLayout
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout

@Layout(R.layout.item_reminder_cell)
class ReminderCellHolderView(view: View) : Cell<ReminderViewModel, ReminderCellHolderView.ClickDelegate>(view) {

    // Re-applies the reminder's progress state on every layout pass
    val swipeLayoutListener = object : SwipeLayout.OnLayout {
        override fun onLayout(layout: SwipeLayout?) {
            syncWithProgressState(item)
        }
    }

    /**
     * Open and close run without animation and only when the status differs from the target, so
     * repeated layout passes cause no extra calls.
     */
    private fun syncWithProgressState(item: ReminderViewModel?) {
        if (item?.isInProgress == true) {
            itemView.findViewById<ConstraintLayout>(R.id.reminder_content_root).alpha = 0.7f
            if (itemView.findViewById<SwipeLayout>(R.id.reminder_swipe_layout).openStatus != SwipeLayout.Status.Open) {
                itemView.findViewById<SwipeLayout>(R.id.reminder_swipe_layout)
                        .open(false, false)
            }
            itemView.findViewById<ContentLoadingProgressBar>(R.id.reminder_dismiss_progress)
                    .show()
            itemView.findViewById<AppCompatTextView>(R.id.reminder_delete_button)
                    .visibility = View.GONE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.reminder_content_root).alpha = 1.0f
            if (itemView.findViewById<SwipeLayout>(R.id.reminder_swipe_layout).openStatus != SwipeLayout.Status.Close) {
                itemView.findViewById<SwipeLayout>(R.id.reminder_swipe_layout)
                        .close(false, false)
            }
            itemView.findViewById<ContentLoadingProgressBar>(R.id.reminder_dismiss_progress)
                    .hide()
            itemView.findViewById<AppCompatTextView>(R.id.reminder_delete_button)
                    .visibility = View.VISIBLE
        }
    }

    /**
     * This undoes the registration made in syncUiWithItem, which adds the listener without
     * removing one first.
     */
    override fun clearResources() {
        itemView.findViewById<SwipeLayout>(R.id.reminder_swipe_layout)
                .removeOnLayoutListener(swipeLayoutListener)
    }

    override fun syncUiWithItem() {
        itemView.findViewById<FrameLayout>(R.id.reminder_swipe_controls_container)
                .setOnClickListener {
                    // Taps on the revealed controls are dropped while the reminder is in progress;
                    // a null item sends index 0.
                    if (item?.isInProgress != true) {
                        listener?.onSwipeButtonClicked(item?.index ?: 0)
                    }
                }
        itemView.findViewById<AppCompatTextView>(R.id.reminder_title).text = item?.text

        itemView.findViewById<ConstraintLayout>(R.id.reminder_content_root)
                .setOnClickListener {
                    // The Close status is required, so tapping a row that is open or partly swiped
                    // does not open the reminder.
                    if (itemView.findViewById<SwipeLayout>(R.id.reminder_swipe_layout).openStatus == SwipeLayout.Status.Close) {
                        listener?.onReminderClicked(item?.index ?: 0)
                    }
                }
        itemView.findViewById<SwipeLayout>(R.id.reminder_swipe_layout)
                .apply {
                    showMode = SwipeLayout.ShowMode.LayDown
                }

        // The lambda reads item each time it is evaluated, so it reflects whichever reminder is
        // currently bound.
        ViewBindingHelper.bindInProgressCondition(itemView) {
            item?.isInProgress == true
        }

        itemView.findViewById<SwipeLayout>(R.id.reminder_swipe_layout)
                .addOnLayoutListener(swipeLayoutListener)

        // This applies the progress state immediately rather than waiting for the next layout
        // pass.
        syncWithProgressState(item)
    }

    /**
     * Both callbacks receive the reminder's index, or 0 when no item is bound.
     */
    interface ClickDelegate : Cell.Listener {
        fun onReminderClicked(index: Int)
        fun onSwipeButtonClicked(index: Int)
    }
}
