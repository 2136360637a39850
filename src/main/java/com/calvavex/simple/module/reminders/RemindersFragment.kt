/*
 * Shows the reminders screen. Each onResume asks the view model to load, and displayData switches
 * between the list and an empty state, diffing new rows against the adapter's current ones. Rows
 * are day headers, reminder groups and single reminders, each registered with its own cell. Group
 * and reminder cells report clicks and swipe-button taps through one shared delegate that forwards
 * them to the view model. Navigation events from the view model open a client, an appointment or
 * the calendar tab. The binding exists only between onCreateView and onDestroyView.
 */
package com.calvavex.simple.module.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.Refreshable
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelFragment
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import com.calvavex.simple.model.GroupedReminder
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.module.reminders.cell.DayHeaderHolderCell
import com.calvavex.simple.module.reminders.cell.GroupHolderCell
import com.calvavex.simple.module.reminders.cell.ReminderCellHolderCell
import com.calvavex.simple.module.reminders.model.RemindersScreenInfo
import app.binding.RemindersBinding
import app.diff2.ListDiffCallback as ReminderDiffCallback
import app.pager.loadAvatar
import view.state.DayHeaderViewState
import view.state.ReminderViewState

class RemindersFragment: BaseViewModelFragment<RemindersScreenInfo, RemindersViewModel>(), Refreshable {

    override val viewModel: RemindersViewModel by viewModels { KodeinViewModelFactory(di) }

    private var _binding: RemindersBinding? = null
    /**
     * Non-null accessor for _binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding
    get() = _binding!!

    private val adapter by lazy { CellAdapter<Any>(requireContext()) }
    /**
     * A single callback is reused for every update, and displayData reassigns its old and new
     * lists before each diff.
     */
    private val diffCallback = ReminderDiffCallback(listOf(), listOf())

    override fun displayData(data: RemindersScreenInfo?) {
        // A null screen state leaves the current list and visibility untouched.
        data ?: return
        binding.remindersList.isVisible = !data.showEmptyHolder
        binding.emptyStateGroup.isVisible = data.showEmptyHolder

        // The old side is read from the adapter before the new items are handed to it.
        diffCallback.oldItems = adapter.items
        diffCallback.newItems = data.data
        adapter.setItemWithDiffCallback(data.data, diffCallback)
    }

    /**
     * Refreshing reloads only the toolbar avatar, and the list data comes from the load in
     * onResume.
     */
    override fun refresh() {
        binding.toolbarContainer.toolbar.loadAvatar(requireActivity() as MainActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = RemindersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so the list reloads after the user comes back
        // from another screen.
        viewModel.load(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupToolbar()
        subscribeEvent(viewModel.navigationLiveData) { handleNavigation(it) }
    }

    private fun setupToolbar() {
        binding.toolbarContainer.toolbar.loadAvatar(requireActivity() as MainActivity)
        binding.toolbarContainer.toolbar.setTitle(R.string.reminders_title)
    }
    private fun setupRecyclerView() {
        binding.remindersList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.remindersList.adapter = adapter
        adapter.registerCell(DayHeaderViewState::class.java, DayHeaderHolderCell::class.java)
        adapter.registerCell(GroupedReminder::class.java, GroupHolderCell::class.java, clickDelegate)
        adapter.registerCell(ReminderViewState::class.java, ReminderCellHolderCell::class.java, clickDelegate)
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when setupRecyclerView
     * passes it to the cells.
     */
    private val clickDelegate = object : GroupHolderCell.Delegate, ReminderCellHolderCell.ClickDelegate {
        override fun onReminderClicked(id: Long) {
            viewModel.handleClick(id)
        }

        override fun onSwipeButtonClicked(id: Long) {
            viewModel.hideReminder(id)
        }

        // Returns whether the group is expanded after the click. Null groups and groups with one
        // item or none always return false.
        override fun onGroupClicked(groupedReminder: GroupedReminder?): Boolean {
            if (groupedReminder == null) return false
            // A group with at most one reminder opens that reminder instead of expanding
            if (groupedReminder.viewStates.size <= 1) {
                // For example, a group holding one reminder with id 42 calls handleClick(42), and
                // an empty group falls back to id 0.
                viewModel.handleClick((groupedReminder.viewStates.firstOrNull() as ReminderViewState?)
                        ?.reminderId ?: 0L)
                return false
            }
            viewModel.onGroupClicked(groupedReminder)
            // The expansion state is read after onGroupClicked, so the result reflects the state
            // after the click is handled.
            return viewModel.isGroupExpanded(groupedReminder.groupId)
        }

        override fun isGroupExpanded(groupId: Long): Boolean {
            return viewModel.isGroupExpanded(groupId)
        }
    }

    /**
     * Destinations that match none of the branches below are ignored.
     */
    private fun handleNavigation(navigationDestination: BaseViewModel.Destination) {
        when(navigationDestination) {
            is ClientDetailsDestination -> {
                router.openClient(navigationDestination.id)
            }
            is AppointmentDestination -> {
                router.openAppointment(navigationDestination.appointmentArgs)
            }
            is ReminderScreenAction -> {
                (requireActivity() as? MainActivity)?.selectCalendarTab()
            }
        }
    }

}
