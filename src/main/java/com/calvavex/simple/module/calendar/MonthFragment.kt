/*
 * Shows a swipeable calendar with one page per month, from the start month to the end month of a
 * schedule container, and keeps it in step with the parent CalendarControllerFragment.
 * onViewCreated attaches the adapter and gives it the controller's schedule, or an empty
 * placeholder covering last month to next month. setAppointments swaps the adapter data, rebuilds
 * every page and jumps to the controller's selected date. While the fragment is resumed, a page
 * listener reports the shown month to the controller and asks it to load more near the last pages.
 * Tapping a day selects that date and switches the controller to its day tab.
 */
package com.calvavex.simple.module.calendar

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.CalendarMonthBinding
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SearchPresenter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.appointment.model.AppointmentsScheduleContainer
import com.calvavex.simple.module.appointment.model.Schedule
import java.util.Date
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.Months

class MonthFragment : SimplePresenterFragment<Any, SearchPresenter, Parcelable, CalendarMonthBinding>(),
    CalendarView {
    /**
     * Null when the parent is not a CalendarControllerFragment, and then every controller call
     * below does nothing.
     */
    private fun findCalendarController() = parentFragment as? CalendarControllerFragment

    override fun setAppointments(data: AppointmentsScheduleContainer) {
        adapter.setSchedule(data)
        adapter.notifyDataSetChanged()
        // Scrolls without animation and with no start time; nothing moves when there is no
        // controller or no selected date.
        scrollToDateTime(findCalendarController()?.selectedDate?.let { LocalDate.fromDateFields(it) }, null, false)
    }

    /**
     * The page index is the number of whole months from the controller's schedule start month to
     * the target month. For example, a start of Jan 10 and a target of Mar 20 become Jan 1 and Mar
     * 1, giving page 2. The index comes from the controller's schedule, not from the adapter's
     * container.
     */
    override fun scrollToDateTime(appointmentDate: LocalDate?, startTime: LocalTime?, animate: Boolean) {
        appointmentDate?.let {
            findCalendarController()?.schedule?.startDate?.withDayOfMonth(1)
                ?.let {
                    val monthDiff = Months.monthsBetween(it, appointmentDate.withDayOfMonth(1)).months
                    // Targets at or past the last page are ignored.
                    if (monthDiff < adapter.count) {
                        binding.pager.setCurrentItem(monthDiff, animate)
                    }
                }
        }
    }

    override fun isShowingToday(): Boolean = true

    override fun refresh() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Always returns the current moment in the device's default zone, whatever page is shown.
     */
    override fun getSelectedDate(): Date = LocalDateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault())).toDate()

    /**
     * Returns the first day of the shown page's month, or null when there are no pages.
     */
    override fun getCurrentDate() = if (adapter.count > 0) adapter.monthAt(binding.pager.currentItem) else null

    override fun onDataChanged() = Unit

    override fun onPause() {
        super.onPause()
        // Removes every page listener, so the single listener added in onResume does not pile up
        // across pause and resume cycles.
        binding.pager.clearOnPageChangeListeners()
    }

    override fun onResume() {
        super.onResume()
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                findCalendarController()?.apply {
                    // Reports the first day of the newly shown month as the selected date.
                    this.updateSelectedDate(adapter.monthAt(position)?.toDate())
                    // Loads more only when the controller is idle and the schedule does not say
                    // moreAvailable == false, and only on one of the last two pages. A null
                    // schedule or a null flag counts as more being available. With 5 pages,
                    // positions 3 and 4 trigger a load.
                    if (!this.loading
                        && (adapter.getSchedule()
                            ?.moreAvailable != false)
                        && position >= adapter.count - 2
                    ) {
                        this.tryLoadMore()
                    }
                }
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached before setAppointments, because that method sets the
        // pager's current item.
        binding.pager.adapter = adapter
        // Without a controller schedule, the placeholder runs from the 1st of last month to the
        // last day of next month. For today Mar 15, that is Feb 1 to Apr 30, which gives 3 pages.
        setAppointments(
            findCalendarController()?.schedule ?: AppointmentsScheduleContainer(
                Schedule(),
                SparseArray(0),
                LocalDate.now().minusMonths(1).withDayOfMonth(1),
                LocalDate.now().plusMonths(2).withDayOfMonth(1).minusDays(1),
                false
            )
        )
    }

    override fun buildPresenter(): SearchPresenter = SearchPresenter(kodein)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        CalendarMonthBinding.inflate(inflater, container, false)

    /**
     * Lazy because dayClickListener is declared below it; initialising eagerly in declaration
     * order would pass a listener that is not yet set.
     */
    private val adapter: MonthPagerAdapter by lazy { MonthPagerAdapter(dayClickListener) }

    private val dayClickListener = object : OnDateSelectedListener {
        override fun onDateSelected(date: LocalDate) {
            findCalendarController()?.updateSelectedDate(date.toDate())
            findCalendarController()?.selectDayTab()
        }
    }

    /**
     * Builds one page per month, from startMonth to endMonth inclusive, taken from the current
     * schedule container.
     */
    class MonthPagerAdapter(private val dayListener: OnDateSelectedListener) :
        PagerAdapter() {
        private var scheduleContainer: AppointmentsScheduleContainer? = null
        private var startMonth: LocalDate? = null
        private var endMonth: LocalDate? = null

        /**
         * Returns null until a schedule with a start date has been set.
         */
        fun monthAt(i: Int) = startMonth?.plusMonths(i)

        fun getSchedule() = scheduleContainer
        fun setSchedule(d: AppointmentsScheduleContainer?) {
            scheduleContainer = d
            // Both bounds are moved to the first of their month, so the month difference counts
            // calendar months and ignores the days.
            startMonth = d?.startDate?.withDayOfMonth(1)
            endMonth = d?.endDate?.withDayOfMonth(1)
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        override fun getCount(): Int {
            val start = startMonth
            val end = endMonth
            return if (start != null && end != null) {
                // For example, Feb 1 to Apr 1 is 2 months apart, giving 3 pages.
                Months.monthsBetween(start, end).months + 1
            } else {
                0
            }
        }

        // Every page is rebuilt on notifyDataSetChanged
        override fun getItemPosition(item: Any) = POSITION_NONE

        /**
         * The calendar_single_month layout's root must be a MonthView, or the cast fails. The page
         * copies that month's entries from allDates, indexed by year and then month, into the
         * view.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.calendar_single_month, container, false)
            val monthView = view as MonthView
            monthView.appointments.clear()
            monthAt(position)?.let { monthDate ->
                val month = monthDate.monthOfYear
                val year = monthDate.year
                monthView.date = monthDate.toDate()

                // A missing year or month leaves the page without appointments.
                val schedule = this.scheduleContainer?.allDates?.get(year)?.get(month)
                schedule?.let {
                    for (i in 0 until it.size()) {
                        monthView.appointments.append(it.keyAt(i), it.valueAt(i))
                    }
                }
            }
            monthView.onDayClickListener = dayListener
            view.invalidate()
            container.addView(view)
            return view
        }

        /**
         * The page view itself serves as the key object returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, item: Any) = view == item
    }
}
