/*
 * Shows the calendar one day per page in a horizontal pager, with a week-strip pager above it for
 * choosing dates, both driven by the parent calendar controller fragment. setAppointments hands a
 * schedule container to the day adapter and the strip adapter, then moves both pagers to the
 * controller's selected date. A day page's position is its day count from the first day of the
 * schedule's start month, and a strip position is its week count from the strip's first week
 * start. Page listeners added in onResume and cleared in onStop report the chosen date to the
 * controller, keep the strip in step and request more data near the end of the range. One vertical
 * scroll offset is shared by all day pages so neighbouring days line up.
 */
package com.calvavex.simple.module.calendar

import app.calendar.adapter.CalendarAdapter as AllDayAppointmentsAdapter
import app.calendar.util.toWeekStart
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SearchPresenter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.module.appointment.model.AppointmentsScheduleContainer
import com.calvavex.simple.module.appointment.model.Schedule
import com.calvavex.simple.module.calendar.CalendarScheduleAdapter.AppointmentItemBinder as AppointmentItemRenderer
import com.calvavex.simple.util.extentions.toDateTimeAtDefaultZone
import app.binding.CalendarDayBinding
import app.calendar.strip.DatePickerBarAdapter
import app.calendar.strip.DatePickerBarCalculator
import dates.toLocalDate
import com.calvavex.simple.util.recycleritemdecorations.CustomEdgesItemSpaceDecoration as SpacingItemDecoration
import java.util.Date
import java.util.TimeZone
import org.joda.time.Days
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Weeks
import org.kodein.di.direct
import org.kodein.di.instance
import app.settings.AppSettings2
import app.extensions.DimensionUtils

class DayFragment : SimplePresenterFragment<Any, SearchPresenter, Parcelable, CalendarDayBinding>(), CalendarView {

    private val preferenceRepository: AppSettings2 by kodein.instance()

    // Falls back to an empty schedule from the start of last month to the end of next month
    // when the controller has none yet.
    private val schedule: AppointmentsScheduleContainer by lazy {
        // As a worked case, any day in month M gives a range from the first day of month M-1 to
        // the last day of month M+1.
        calendarController?.schedule ?: AppointmentsScheduleContainer(
            Schedule(),
            SparseArray(0),
            LocalDate.now().minusMonths(1).withDayOfMonth(1),
            LocalDate.now().plusMonths(2).withDayOfMonth(1).minusDays(1),
            false
        )
    }

    /**
     * Uses requireContext(), so it must first be read once the fragment is attached; onViewCreated
     * is the first use. Both renderer callbacks fall back to the current time when they get a null
     * date.
     */
    private val dayPagerAdapter: DayPagerAdapter by lazy {
        val context = requireContext()
        val dao: DataAccessProvider = kodein.direct.instance()
        val renderer = AppointmentItemRenderer(
            context,
            { date -> calendarController?.openAppointmentFormFromCalendar(date ?: Date()) },
            { date -> calendarController?.openAppointmentForm(date ?: Date()) },
            dao,
            router,
            preferenceRepository.calendarMode,
            true
        )
        DayPagerAdapter(context, renderer)
    }

    private val datePickerBarCalculator = DatePickerBarCalculator()
    /**
     * Builds the items of one strip page, marking days relative to the controller's selected date
     * or to today when there is no controller or no selection.
     */
    private val datePickerBarDatesListener = DatePickerBarAdapter.ItemsProvider { position, boundaries ->
        val selectedDate = calendarController?.selectedDate?.toLocalDate() ?: LocalDate.now()
        datePickerBarCalculator.buildWeekItems(position, boundaries, selectedDate)
    }
    /**
     * A tapped day goes to the controller's showAppointmentAt; nothing happens when no controller
     * is present.
     */
    private val datePickerBarAdapter by lazy {
        DatePickerBarAdapter(datePickerBarDatesListener, object : OnDateSelectedListener {
            override fun onDateSelected(date: LocalDate) {
                calendarController?.showAppointmentAt(date, null, true)
            }
        })
    }

    /**
     * Looked up again on every access, so it is null whenever the parent is not a
     * CalendarControllerFragment, and every call made through it is then skipped.
     */
    private val calendarController: CalendarControllerFragment?
        get() = parentFragment as? CalendarControllerFragment

    companion object {}

    // Attach the adapters to both pagers; they are fed through setAppointments().
    private fun bindAdapters() {
        binding.datePickerBarPager.adapter = datePickerBarAdapter
        binding.calendarDayPager.adapter = dayPagerAdapter
    }

    /**
     * Example: if the strip starts in some week and the date falls two weeks later, the position
     * is 2. Positions at or past the strip's count are ignored, and the current page is not set
     * again.
     */
    private fun scrollToWeekOf(dateForPosition: LocalDate) {
        val startDate = datePickerBarAdapter.boundaryDates.startDate
        // The week bar position counts whole weeks from the week start of the bar's first day,
        // the same origin the bar's pages use.
        val weeksBetween = Weeks.weeksBetween(startDate.toWeekStart(), dateForPosition.toWeekStart())
        val position = weeksBetween.weeks

        if (position < datePickerBarAdapter.count && position != binding.datePickerBarPager.currentItem) {
            binding.datePickerBarPager.setCurrentItem(position, true)
        }
    }

    override fun scrollToDateTime(date: LocalDate?, time: LocalTime?, animate: Boolean) {
        // Uses the first day of the start month, the same origin DayPagerAdapter uses for position
        // 0.
        val scheduleStartDate = calendarController?.schedule?.startDate?.withDayOfMonth(1)

        if (date == null || scheduleStartDate == null) {
            return
        }
        // Example: with a schedule starting on the first of a 31-day month, the third day of the
        // next month gives position 33.
        val pagerPosition = Days.daysBetween(scheduleStartDate, date).days
        // The offset is stored before any page moves, so the target page scrolls to the new
        // offset; it becomes -1 when that page is not built yet, which lets the page's layout
        // listener compute a default.
        dayPagerAdapter.updateScrollOffset(pagerPosition, time)

        // The same page is only scrolled smoothly; any other page is switched to and the week
        // strip follows.
        if (binding.calendarDayPager.currentItem == pagerPosition) {
            dayPagerAdapter.scrollPageTo(pagerPosition, true)
        } else {
            binding.calendarDayPager.setCurrentItem(pagerPosition, animate)
            scrollToWeekOf(date)
        }
    }

    override fun getHasPendingScroll(): Boolean = true

    override fun refresh() {
        // Only redraws; pages are not rebuilt, so their appointments stay as they are.
        binding.calendarDayPager.postInvalidate()
    }

    override fun getSelectedDate(): Date
        = currentDate?.toDateTimeAtDefaultZone()?.toDate() ?: LocalDate.now(DateTimeZone.forTimeZone(TimeZone.getDefault())).toDate()

    override fun setAppointments(data: AppointmentsScheduleContainer) {
        // The selected date is read before the adapters change, and the final scroll goes to it
        // without animation.
        val selectedLocalDate = calendarController?.selectedDate?.toLocalDate()
        // Setting the schedule recomputes the day range first, so the rebuild that follows uses
        // the new page count.
        dayPagerAdapter.schedule = data
        dayPagerAdapter.notifyDataSetChanged()

        datePickerBarAdapter.updateBoundaries(data)
        datePickerBarAdapter.notifyDataSetChanged()

        scrollToDateTime(selectedLocalDate, null, false)
    }

    override fun getCurrentDate(): LocalDate?
        {
            // Returns null when the day adapter has no range; otherwise the current page index is
            // turned into a day from the start date.
            val count = dayPagerAdapter.count
            if (count > 0) {
                val currentItem = binding.calendarDayPager.currentItem
                return dayPagerAdapter.getDateAt(currentItem)
            }
            return null
        }

    override fun onDataChanged() {
        // Redraws only the strip, for example so the marked days reflect new data.
        datePickerBarAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The listeners are added on each resume and all removed in onStop.
        binding.calendarDayPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Stores the visible position so that only the visible page writes back to the
                // shared scroll offset.
                dayPagerAdapter.currentPosition = position
                calendarController?.let { calendarController ->
                    val date = dayPagerAdapter.getDateAt(position) ?: return
                    calendarController.updateSelectedDate(date.toDate())

                    datePickerBarAdapter.notifyDataSetChanged()
                    scrollToWeekOf(date)

                    if (!calendarController.loading) {
                        // Loads more when no load runs, the schedule is absent or has more
                        // available, and the page is one of the last two; with 90 pages that is
                        // position 88 or 89.
                        if ((dayPagerAdapter.schedule == null || dayPagerAdapter.schedule?.moreAvailable == true) && position >= dayPagerAdapter.count - 2) {
                            calendarController.tryLoadMore()
                        }
                    }
                }
            }

            // keep the neighbouring pages at the same scroll offset
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Positions with no attached page, such as -1, are skipped by scrollPageTo.
                dayPagerAdapter.scrollPageTo(position - 1, false)
                dayPagerAdapter.scrollPageTo(position, false)
                dayPagerAdapter.scrollPageTo(position + 1, false)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.datePickerBarPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                var date = calendarController?.selectedDate?.toLocalDate() ?: LocalDate.now()
                val weekDates = datePickerBarAdapter.boundaryDates
                // The calculator picks the day to show for the newly selected week from the
                // current selection; a null result leaves the selection unchanged.
                date = datePickerBarCalculator.findAdjustedSelectedDate(position, weekDates, date) ?: return
                calendarController?.showAppointmentAt(date, null, true)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onStop() {
        super.onStop()
        // Removes every listener on both pagers, including any added outside this fragment.
        binding.calendarDayPager.clearOnPageChangeListeners()
        binding.datePickerBarPager.clearOnPageChangeListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are bound before the first data is set, and the first schedule comes from the
        // controller or from the empty fallback range.
        bindAdapters()
        setAppointments(schedule)
    }

    override fun buildPresenter(): SearchPresenter = SearchPresenter(kodein)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): CalendarDayBinding {
        return CalendarDayBinding.inflate(inflater, container, false)
    }

    /**
     * Pages one day per position from startDate to endDate inclusive, and caches the attached page
     * views and their all-day adapters by position.
     */
    internal class DayPagerAdapter(
        context: Context,
        private val appointmentItemRenderer: AppointmentItemRenderer
    ) : PagerAdapter() {

        // Setting the schedule also recomputes the first and last day of the pager range.
        var schedule: AppointmentsScheduleContainer? = null
            set(value) {
                field = value
                startDate = value?.startDate?.withDayOfMonth(1)
                // The end is moved to the last day of its month; for example, an end on the tenth
                // of a 31-day month becomes the 31st.
                endDate = value?.endDate?.withDayOfMonth(1)?.plusMonths(1)?.minusDays(1)
            }
        var startDate: LocalDate? = null
            private set
        var endDate: LocalDate? = null
            private set
        /**
         * Shared by every page; -1 means no offset is stored yet, so the next laid-out page
         * computes one.
         */
        var scrollOffset: Int = -1
        /**
         * Checked by each page's scroll listener so that only this page's scrolling changes
         * scrollOffset.
         */
        var currentPosition: Int = 0

        private val visibleRect = Rect()
        /**
         * Holds only the attached pages, so lookups for pages that are not attached return null.
         */
        private val pageViews = SparseArray<View>()
        /**
         * Margin kept above the target time, in pixels.
         */
        private val topOffset: Int = context.resources.getDimensionPixelOffset(R.dimen.day_view_scroll_to_offset)
        private val allDayAdapters = LinkedHashMap<Int, AllDayAppointmentsAdapter>()

        fun getDateAt(position: Int): LocalDate? {
            return startDate?.plusDays(position)
        }

        // Drop the references to the removed page so the maps only hold attached pages;
        // instantiateItem() re-creates them on demand.
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            pageViews.remove(position)
            allDayAdapters.remove(position)
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            // Counts both ends: a range from the first of January to the 31st of March in a
            // non-leap year gives 89 days between, plus 1, so 90 pages.
            return if (startDate == null || endDate == null) 0 else Days.daysBetween(startDate, endDate).days + 1
        }

        // Recreate every page on notifyDataSetChanged so new schedule data is shown.
        override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        fun updateScrollOffset(position: Int, time: LocalTime?) {
            // Stays -1 when the page is not attached, which lets its layout listener compute the
            // offset later.
            scrollOffset = pageViews.get(position)
                ?.findViewById<DayAppointmentsView>(R.id.dayAppointmentsView)
                ?.let { computeScrollOffset(it, time) }
                ?: -1
        }

        // compute the position to scroll up to on a page
        // prefer the given time, then present time, then the first appointment
        fun computeScrollOffset(dayAppts: DayAppointmentsView, time: LocalTime? = null): Int {
            if (time != null) {
                // A requested time is turned into a y position on the day's time axis, leaving
                // topOffset of space above it; the result can be negative.
                val timeMillis = dayAppts.date.toLocalDateTime(time).toDate().time
                val y = dayAppts.timeMillisToY(timeMillis)
                return y - topOffset
            }

            val nowMillis = System.currentTimeMillis()
            // For today, the current time is used in the same way.
            return if (dayAppts.isInDay(nowMillis)) {
                val y = dayAppts.timeMillisToY(nowMillis)
                y - topOffset
            }
            else {
                val firstApptY = dayAppts.firstAppointmentY()
                // A negative y means the day has no timed appointment, so the page stays at the
                // top.
                if (firstApptY < 0) {
                    return 0
                }

                dayAppts.getLocalVisibleRect(visibleRect)
                // Moves the visible rectangle to start at 0, so its centre is half the visible
                // height.
                visibleRect.offset(0, -visibleRect.top)

                // The first appointment is brought near the middle of the view. Example: first
                // appointment at 900px and 600px visible gives 900 - 300 = 600, plus topOffset; an
                // appointment in the upper half returns 0.
                val offset = firstApptY - visibleRect.centerY()
                if (offset < 0) {
                    return 0
                }

                offset + topOffset
            }
        }

        /**
         * Does nothing when the page at that position is not attached.
         */
        fun scrollPageTo(position: Int, smooth: Boolean) {
            pageViews.get(position)?.let {
                scrollToOffset(it, smooth)
            }
        }

        /**
         * Builds one day page: timed appointments go to the day view, all-day ones to a small list
         * above it, and the scroll position is set once the first layout is done.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val view = inflater.inflate(R.layout.calendar_single_day, container, false)
            val scrollView = view.findViewById<NestedScrollView>(R.id.dayScrollView)
            val dayAppointmentsView = view.findViewById<DayAppointmentsView>(R.id.dayAppointmentsView)

            val allDayAdapterContainer = view.findViewById<FrameLayout>(R.id.allDayAppointmentsContainer)
            val allDayAppointmentsRecycler = view.findViewById<RecyclerView>(R.id.allDayAppointments)
            val allDayViews = view.findViewById<Group>(R.id.allDayAppointmentViews)

            dayAppointmentsView.appointmentItemRenderer = appointmentItemRenderer

            val date = getDateAt(position)
            val allDayAppointmentViewStates = arrayListOf<AppointmentCalendarViewState>()

            if (date != null) {
                dayAppointmentsView.date = date

                // The schedule is nested by year, month and day; a missing level yields an empty
                // list for the day.
                val scheduleDate = schedule?.allDates?.get(date.year)?.get(date.monthOfYear)?.get(date.dayOfMonth)
                val scheduleDates = scheduleDate.orEmpty()

                // first holds the all-day appointments and second the timed ones.
                val splitAppointments = scheduleDates.partition { it.fullDay }
                allDayAppointmentViewStates.addAll(splitAppointments.first)

                dayAppointmentsView.resetAppointments(splitAppointments.second)

                val hasAllDayAppointments = allDayAppointmentViewStates.isNotEmpty()

                allDayViews.visibility = if (hasAllDayAppointments) View.VISIBLE else View.GONE

                if (hasAllDayAppointments) {
                    // Reuses the adapter cached for this position, which destroyItem drops when
                    // the page is removed.
                    var adapter = allDayAdapters[position]
                    if (adapter == null) {
                        adapter = AllDayAppointmentsAdapter(appointmentItemRenderer)
                        allDayAdapters[position] = adapter
                    }

                    allDayAppointmentsRecycler.adapter = adapter
                    val spacing = DimensionUtils.dpToPx(4, container.context)
                    // The page and its recycler are newly inflated, so each recycler gets this
                    // decoration once.
                    allDayAppointmentsRecycler.addItemDecoration(SpacingItemDecoration(0, spacing, 1, false))

                    adapter.submitList(allDayAppointmentViewStates)
                }
            }
            else {
                dayAppointmentsView.resetAppointments(emptyList())
            }
            view.invalidate()

            // Runs on the page's first layout and then removes itself, so it acts once per page.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // With four or more all-day items the container is limited to three and a half
                    // rows; a 40px item plus 4px spacing gives 154px. The row height is 0 when the
                    // first item is not laid out.
                    if (allDayAppointmentViewStates.size > 3.5) {
                        val itemHeight = allDayAppointmentsRecycler.layoutManager?.findViewByPosition(0)
                        val itemHeightValue = itemHeight?.measuredHeight ?: 0

                        val spacing = DimensionUtils.dpToPx(4, container.context)
                        val totalItemHeight = itemHeightValue + spacing

                        val params = allDayAdapterContainer.layoutParams as ViewGroup.LayoutParams
                        params.height = (totalItemHeight * 3.5).toInt()
                        allDayAdapterContainer.layoutParams = params
                    }

                    // Without a stored offset the default is computed, negative values become 0,
                    // and the result is kept for the other pages.
                    if (scrollOffset < 0) {
                        val offset = computeScrollOffset(dayAppointmentsView)
                        scrollOffset = if (offset > 0) offset else 0
                    }
                    scrollView.scrollTo(0, scrollOffset)
                    scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                        override fun onScrollChange(s: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                            // The position is fixed when the page is built, so scrolling of pages
                            // that are not visible is not stored.
                            if (position != currentPosition) {
                                return
                            }
                            scrollOffset = scrollY
                        }
                    })

                    view.removeOnLayoutChangeListener(this)
                }
            })

            // Registers the page so that scrollPageTo and updateScrollOffset can find it.
            pageViews.put(position, view)
            container.addView(view)
            return view
        }

        // scroll a page's day view to the stored offset
        private fun scrollToOffset(view: View, smooth: Boolean) {
            val scrollView = view.findViewById<NestedScrollView>(R.id.dayScrollView)
            // Smooth scrolling is used only when requested and enabled on the scroll view.
            if (smooth && scrollView.isSmoothScrollingEnabled) {
                scrollView.smoothScrollTo(0, scrollOffset)
            } else {
                scrollView.scrollTo(0, scrollOffset)
            }
        }
    }
}
