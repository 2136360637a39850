/*
 * Shows the calendar schedule as one vertical list of appointments grouped by day, driven by the
 * parent CalendarControllerFragment. The parent hands data in through setAppointments or refresh;
 * scrolling pushes the top row's date back as the selected date and asks the parent for more data
 * near the end. Every full adapter refresh reruns updateCurrentTimeIndicator, which gives the
 * first item decoration the row and side for the now-marker. List positions are found by summing
 * each day group's size in order.
 */
package com.calvavex.simple.module.calendar

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.base.view.SearchPresenter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.appointment.model.AppointmentsScheduleContainer
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormArgs
import com.calvavex.simple.util.extentions.toDateTimeAtDefaultZone
import app.binding.FragmentScheduleBinding
import java.util.Date
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.kodein.di.direct
import org.kodein.di.instance
import app.settings.AppSettings2

class ScheduleFragment :
    SimplePresenterFragment<Any, SearchPresenter, Parcelable, FragmentScheduleBinding>(), CalendarView {

    /**
     * Read only when the adapter is built, for its calendarMode, so a later change does not reach
     * an existing adapter.
     */
    private val preferenceRepository: AppSettings2 by kodein.instance()

    /**
     * Built on first use of adapter, which needs an attached activity; the two form openers are
     * passed in as row callbacks.
     */
    private val adapterLazy = lazy {
        CalendarScheduleAdapter(
            requireActivity(),
            ::openClientAppointmentForm,
            ::openNonClientAppointmentForm,
            kodein.direct.instance<DataAccessProvider>(),
            router,
            preferenceRepository.calendarMode
        )
    }

    val adapter
        get() = adapterLazy.value

    private val calendarController
        get() = parentFragment as? CalendarControllerFragment

    private fun setupRecyclerView() {
        // Only onChanged is overridden, so only full notifyDataSetChanged refreshes recompute the
        // indicator, not ranged item updates.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateCurrentTimeIndicator()
            }
        })

        binding.scheduleRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            // This must stay the first decoration: updateCurrentTimeIndicator casts
            // getItemDecorationAt(0) to ScheduleItemDecoration.
            addItemDecoration(ScheduleItemDecoration(requireContext()))
            adapter = this@ScheduleFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    calendarController?.let {
                        val lm = (recyclerView.layoutManager as LinearLayoutManager)
                        val lastPosition = lm.findLastVisibleItemPosition()

                        // Load-more is requested on each scroll while the parent is not loading, a
                        // row is visible, moreAvailable is not explicitly false (a null schedule
                        // counts as more) and the last visible row is in the final two; with 30
                        // items, position 28 qualifies.
                        with(it) {
                            // If the last visible item is near the end, load more
                            if (!loading && lastPosition >= 0 && schedule?.moreAvailable != false &&
                                lastPosition >= this@ScheduleFragment.adapter.itemCount - 2
                            ) {
                                this@ScheduleFragment.notifyParentLoadMore()
                            }

                            // The top visible row's date becomes the parent's selected date, or
                            // null when no row is visible.
                            val firstPosition = lm.findFirstVisibleItemPosition()
                            if (firstPosition < 0) {
                                it.updateSelectedDate(null)
                            } else {
                                it.updateSelectedDate(this@ScheduleFragment.adapter.getDateAt(firstPosition).toDate())
                            }
                        }
                    }
                }
            })
        }
    }

    private fun notifyParentLoadMore() = calendarController?.tryLoadMore()

    private fun openNonClientAppointmentForm(startTime: Date?) = openAppointmentForm(startTime, true)

    private fun openClientAppointmentForm(startTime: Date?) = openAppointmentForm(startTime, false)

    /**
     * For days of 3, 2 and 4 items the second day starts at position 3. The first day on or after
     * appointmentDate wins; if every day is earlier, the list goes to its last item instead.
     */
    override fun scrollToDateTime(appointmentDate: LocalDate?, startTime: LocalTime?, animate: Boolean) {
        if (appointmentDate == null || adapter.itemCount <= 0) return
        var scrollPosition = 0
        for (dayAppointments in adapter.schedule) {
            if (!dayAppointments.date.isBefore(appointmentDate)) {
                scrollToPosition(scrollPosition, animate)
                return // We found the day so stop here
            }

            scrollPosition += dayAppointments.size
        }
        if (animate) {
            binding.scheduleRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
        } else {
            binding.scheduleRecyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    fun scrollToPosition(position: Int, animate: Boolean) {
        if (binding.scheduleRecyclerView.isLayoutSuppressed) return

        // Both paths put the target row at the top: the smooth scroller's -1 preference is
        // LinearSmoothScroller.SNAP_TO_START, and the instant path uses offset 0.
        if (animate) {
            val scroller =
                ScheduleSmoothScroller(requireContext())
            scroller.targetPosition = position
            binding.scheduleRecyclerView.layoutManager?.startSmoothScroll(scroller)
        } else {
            (binding.scheduleRecyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Days before today add their size to the running position, today's group is scanned row by
     * row, and later days are neither counted nor scanned, so with no group for today the
     * indicator becomes null.
     */
    fun updateCurrentTimeIndicator() {
        val now = Date()
        val today = LocalDate.fromDateFields(now)
        var scrollPosition = 0

        var currentIndicator: ScheduleItemDecoration.CurrentTimeIndicator? = null
        for (dayAppointments in adapter.schedule) {
            when {
                dayAppointments.date == today -> {
                    dayAppointments.appointments.forEachIndexed { index, appointment ->
                        if (appointment.fullDay) {
                            currentIndicator = ScheduleItemDecoration.CurrentTimeIndicator(
                                Gravity.BOTTOM,
                                scrollPosition + index
                            )
                            return@forEachIndexed
                        }

                        val start = appointment.startTime
                        val end = appointment.endTime

                        // Rows are taken in list order: an ended row always takes the marker below
                        // it, the first timed row takes it above if unfinished, and a later
                        // unfinished row takes it above only if the marker is below or this row
                        // has started. At 10:30 with rows 9-10, 10-11, 12-13: below the first,
                        // then above the second, and the third leaves it.
                        when {
                            currentIndicator == null || end.time <= now.time -> {
                                currentIndicator = ScheduleItemDecoration.CurrentTimeIndicator(
                                    if (end.time > now.time) Gravity.TOP else Gravity.BOTTOM,
                                    scrollPosition + index
                                )
                            }
                            end.after(now) && (currentIndicator!!.gravity != Gravity.TOP || start.time <= now.time) -> {
                                currentIndicator = ScheduleItemDecoration.CurrentTimeIndicator(
                                    Gravity.TOP,
                                    scrollPosition + index
                                )
                            }
                        }
                    }
                    continue
                }

                dayAppointments.date.isAfter(today) -> continue // We have passed the current date
            }

            scrollPosition += dayAppointments.size
        }

        (binding.scheduleRecyclerView.getItemDecorationAt(0) as ScheduleItemDecoration)
            .apply { indicator = currentIndicator }
        binding.scheduleRecyclerView.invalidateItemDecorations()
    }

    override fun getHasPendingScroll(): Boolean = true

    /**
     * With a schedule from the parent the list is fully reloaded; with none, or no parent, only
     * the decorations are redrawn.
     */
    override fun refresh() {
        calendarController?.schedule?.let {
            setAppointments(it)
        } ?: binding.scheduleRecyclerView.invalidateItemDecorations()
    }

    override fun getSelectedDate(): Date =
        LocalDate.fromDateFields(calendarController?.selectedDate).toDateTimeAtDefaultZone().toDate()

    /**
     * The schedule is assigned before scrollToDateTime because that walks adapter.schedule, and
     * the full refresh also recomputes the now-marker. An empty schedule resets the parent's
     * selected date to now and swaps the list for the empty label.
     */
    override fun setAppointments(data: AppointmentsScheduleContainer) {
        val selectedDate = calendarController?.selectedDate

        val hasData = data.schedule.size > 0
        with(binding) {
            if (hasData) {
                adapter.schedule = data.schedule
                adapter.notifyDataSetChanged()
                // Move the list to the selected day
                scrollToDateTime(LocalDate.fromDateFields(selectedDate), null, false)
            } else {
                calendarController?.updateSelectedDate(Date())
            }

            scheduleRecyclerView.visibility = when (hasData) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            emptyLabel.visibility = when (hasData) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        }
    }

    /**
     * Null when the adapter is empty or no row is visible.
     */
    override fun getCurrentDate(): LocalDate? {
        val lm = binding.scheduleRecyclerView.layoutManager as LinearLayoutManager
        val positionTop = lm.findFirstVisibleItemPosition()
        return if (adapter.itemCount == 0 || positionTop < 0) {
            null
        } else {
            adapter.getDateAt(positionTop)
        }
    }

    /**
     * A full refresh, so the data observer also recomputes the current-time indicator.
     */
    override fun onDataChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return activity?.onOptionsItemSelected(item) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun buildPresenter(): SearchPresenter = SearchPresenter(kodein)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentScheduleBinding =
        FragmentScheduleBinding.inflate(inflater, container, false)

    private fun openAppointmentForm(startTime: Date?, isNonClient: Boolean) {
        router.openAppointmentForm(
            requireActivity(),
            AppointmentFormArgs(startTime ?: Date(), isNonClient),
            100
        )
    }
}
