/*
 * Shows the reminders screen as one RecyclerView whose single adapter holds a mixed list of day
 * headers, grouped reminders and single reminder rows. The presenter drives the screen through the
 * RemindersView callbacks. The fragment turns each view model it receives into an adapter position
 * and edits the adapter's item list in place, then sends the matching notify call. Each resume
 * reloads the list from scratch, and scrolling near the end asks for more. Tapping a group with
 * several members expands it by inserting those members right after the group row, and tapping it
 * again collapses it by removing them.
 */
package com.calvavex.simple.module.main

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.model.GroupedReminder
import com.calvavex.simple.module.main.presenter.RemindersPresenter
import com.calvavex.simple.module.main.view.DayHeaderHolderView
import com.calvavex.simple.module.main.view.GroupHolderView
import com.calvavex.simple.module.main.view.ReminderCellHolderView
import app.common.core.feature.main.ui.ToolbarHelper
import app.common.core.feature.main.model.DayHeaderItem
import app.common.core.feature.main.model.ReminderViewModel
import androidx.recyclerview.widget.SimpleItemAnimator

class RemindersFragment : SimplePresenterFragment<RemindersPresenter.RemindersView, RemindersPresenter, Parcelable>(), RemindersPresenter.RemindersView  {
    /**
     * This is lazy because requireContext only works once the fragment is attached. Every callback
     * edits this adapter's items directly, so each change must be followed by a notify call with
     * the same position.
     */
    private val cellAdapter: CellAdapter<Any> by lazy { CellAdapter<Any>(requireContext()) }

    override fun createPresenter(): RemindersPresenter {
        return RemindersPresenter(router, dataSource)
    }

    override fun showEmptyState() {
        requireView().findViewById<RecyclerView>(R.id.reminders_list).visibility = View.GONE

        requireView().findViewById<Group>(R.id.empty_state_group).visibility = View.VISIBLE
    }

    override fun removeItem(i: Int) {
        // Only a DayHeaderItem whose id matches is removed. If no header matches, nothing happens.
        val index = cellAdapter.items.indexOfFirst { it is DayHeaderItem && it.id == i }
        if (index > -1) {
            cellAdapter.items.removeAt(index)
            cellAdapter.notifyItemRemoved(index)
        }
    }

    override fun updateGroup(groupedReminder: GroupedReminder) {
        // The group's position is read before any removal, so later notify calls use the position
        // it had beforehand.
        val indexOf = cellAdapter.items.indexOf(groupedReminder)
        if(groupedReminder.viewModels.count() == 0) {
            cellAdapter.items.remove(groupedReminder)
            cellAdapter.notifyItemRemoved(indexOf)
        } else if(groupedReminder.viewModels.count() == 1) {
            val first = groupedReminder.viewModels.get(0) as ReminderViewModel
            val index = cellAdapter.items.indexOf(first)
            if (index > -1) {
                cellAdapter.items.removeAt(index)
                cellAdapter.notifyItemRemoved(index)
            }
            cellAdapter.notifyItemChanged(indexOf)
        } else {
            cellAdapter.notifyItemChanged(indexOf)
        }
    }

    override fun showReminders(data: List<Any>) {
        requireView().findViewById<RecyclerView>(R.id.reminders_list).visibility = View.VISIBLE

        requireView().findViewById<Group>(R.id.empty_state_group).visibility = View.GONE

        // The whole list is replaced and redrawn. Any groups that were expanded show collapsed
        // until they are tapped again.
        cellAdapter.setItems(data)

        cellAdapter.notifyDataSetChanged()
    }

    override fun showItemError(viewModel: ReminderViewModel) {
        indexOfViewModel(viewModel).takeIf { it > -1 }?.let { cellAdapter.notifyItemChanged(it) }
    }

    /**
     * Returns the reminder's own row if it is in the list. Otherwise it returns the row of the
     * first group that contains the reminder, so a collapsed group is redrawn when one of its
     * members changes. It returns -1 when neither is found.
     */
    fun indexOfViewModel(viewModel: ReminderViewModel): Int {
        val indexOf = cellAdapter.items.indexOf(viewModel).takeIf { it != -1 } ?: kotlin.run {
            cellAdapter.items.filterIsInstance<GroupedReminder>()
                .firstOrNull { it.viewModels.contains(viewModel) }
                ?.let { cellAdapter.items.indexOf(it) } ?: -1
        }
        return indexOf
    }

    override fun showItemLoading(viewModel: ReminderViewModel) {
        indexOfViewModel(viewModel).takeIf { it > -1 }?.let { cellAdapter.notifyItemChanged(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resume triggers a full reload. Pause passes false, which refreshReminders ignores.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onPageResume() {
                refreshReminders(true)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPagePause() {
                refreshReminders(false)
            }
        })
    }

        override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_reminders, container, false)
    }

    private fun refreshReminders(refresh: Boolean) {
        if (refresh) {
            presenter.loadReminders(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.reminders_list).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                    // load more items once the end of the list is near
                    if (lastVisiblePosition >= 0 &&
                        lastVisiblePosition >= cellAdapter.itemCount - 2
                    ) {
                        presenter.loadReminders(false)
                    }
                }
            })
        }

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        ToolbarHelper.setupToolbar(toolbar, requireActivity() as MainActivity)
        toolbar.setTitle(R.string.reminders_title)

        // Cell types are registered before the adapter is attached. Group and reminder cells both
        // share clickDelegate.
        cellAdapter.registerCell(DayHeaderItem::class.java, DayHeaderHolderView::class.java)
        cellAdapter.registerCell(GroupedReminder::class.java, GroupHolderView::class.java, clickDelegate)
        cellAdapter.registerCell(ReminderViewModel::class.java, ReminderCellHolderView::class.java, clickDelegate)

        requireView().findViewById<RecyclerView>(R.id.reminders_list).apply {
            adapter = cellAdapter

            (itemAnimator as SimpleItemAnimator?)?.apply {
                // Turning off change animations lets notifyItemChanged rebind a row in place
                // without a cross-fade.
                supportsChangeAnimations = false
            }
        }
    }

    private val clickDelegate = object : GroupHolderView.Delegate, ReminderCellHolderView.ClickDelegate {
        override fun isGroupExpanded(groupId: Long): Boolean {
            return presenter.isGroupSelected(groupId)
        }

        override fun onGroupClicked(reminder: GroupedReminder?): Boolean {
            // Only groups with more than one member expand or collapse. toggleGroupSelection
            // reports the new expanded state. For example, a group at position 3 with two members
            // inserts them at positions 4 and 5.
            if(reminder != null && !reminder.viewModels.isNullOrEmpty() && reminder.viewModels.size > 1) {
                if (presenter.toggleGroupSelection(reminder.groupId)) {
                    val i = cellAdapter.items.indexOf(reminder)
                    cellAdapter.items.addAll(i + 1, reminder.viewModels)
                    cellAdapter.notifyItemRangeInserted(i + 1, reminder.viewModels.size)
                    return true
                } else {
                    val i = cellAdapter.items.indexOf(reminder)
                    // Collapsing removes the members by identity and reports a removed range that
                    // starts just after the group row. The return value tells the cell whether the
                    // group is now expanded.
                    cellAdapter.items.removeAll(reminder.viewModels)
                    cellAdapter.notifyItemRangeRemoved(i + 1, reminder.viewModels.size)
                    return false
                }
            } else if (reminder != null) {
                // A group with one member, or none, opens its first reminder by id, or by 0 when
                // the group is empty.
                val viewModel = reminder.viewModels.firstOrNull()
                presenter.onReminderClicked(viewModel?.id ?: 0)
                return false
            }
            return false
        }

        override fun onReminderClicked(position: Int) {
            presenter.onReminderClicked(position)
        }

        override fun onSwipeButtonClicked(position: Int) {
            presenter.completeReminder(position)
        }
    }

    override fun showItemCompleted(viewModel: ReminderViewModel) {
        // Removes whichever row indexOfViewModel finds for the completed reminder.
        indexOfViewModel(viewModel).takeIf { it > -1 }?.let {
            cellAdapter.items.removeAt(it)
            cellAdapter.notifyItemRemoved(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
