/*
 * Runs the calendar screen: a tab-driven ViewPager2 of day, month and schedule pages, a toolbar
 * whose title opens a condensed month calendar, a floating add menu, a filters chip and a
 * pending-requests tooltip. Schedule data is fetched by AppointmentsScheduleProvider in reload or
 * tryLoadMore, delivered on the main thread to updateSchedule, cached in schedule and pushed to
 * the condensed calendar adapter and the visible page. All calls into pages go through
 * currentPageFragment. selectedDate is shared by the toolbar title, the condensed calendar
 * position and the saved instance state.
 */
package com.calvavex.simple.module.calendar

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Severity
import com.google.android.material.tabs.TabLayoutMediator
import com.calvavex.simple.R
import com.calvavex.simple.base.view.Refreshable
import com.calvavex.simple.base.view.SearchPresenter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.database.AppointmentRequestDao
import com.calvavex.simple.module.appointment.model.AppointmentsScheduleContainer
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormArgs
import com.calvavex.simple.module.calendar.filters.filtersprovider.CalendarFiltersProvider
import com.calvavex.simple.module.calendar.util.AppointmentsScheduleProvider
import com.calvavex.simple.module.clientform.ClientFormArgs
import com.calvavex.simple.module.main.MainActivity
import app.settings.AppSettings2
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.appointment.AppointmentCreatedAnalyticEvent
import app.binding.CalendarControllerBinding
import events.AppointmentsCalendarScreenEvents
import app.pager.loadAvatar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentOnAttachListener
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Months
import org.kodein.di.instance
import java.util.Date
import java.util.TimeZone

class CalendarControllerFragment :
    SimplePresenterFragment<Any, SearchPresenter, Parcelable, CalendarControllerBinding>(), Refreshable {

    /**
     * Read only in invalidate, to count pending appointment requests.
     */
    private val dao: AppointmentRequestDao by kodein.instance()
    /**
     * Assigned in setupToolbar; configureToolbar checks isInitialized before using it, and
     * CalendarPageChangeListener reads its expanded state.
     */
    lateinit var toolbarExtraViewsDelegate: ToolbarCalendarToggle

    private val preferenceRepository: AppSettings2 by kodein.instance()
    private val analyticsManager: AnalyticsManager by kodein.instance()
    /**
     * Holds at most one schedule subscription, because reload and tryLoadMore clear it before
     * adding a new one.
     */
    private val disposables = CompositeDisposable()
    private lateinit var appointmentsProvider: AppointmentsScheduleProvider

    /**
     * Starts as today's local midnight and is restored in onCreate from the "lastSelectedDate"
     * millis written by onSaveInstanceState.
     */
    var selectedDate: Date = todayDate
    /**
     * True from construction until the first schedule arrives or a load fails; tryLoadMore and the
     * page-change listener skip loading while it is set.
     */
    var loading = true
        private set
    /**
     * Null until the first load; each later load passes it back to the provider, and a page switch
     * re-sends it to the newly selected page.
     */
    var schedule: AppointmentsScheduleContainer? = null
        private set
    private val calendarFiltersProvider: CalendarFiltersProvider by kodein.instance()

    // region Receivers
    private val dateChangeReceiver: BroadcastReceiver by lazy {
        // Refreshes only the visible page on date or time zone changes; registered in
        // onViewCreated and unregistered in onDestroyView, once per view lifetime.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                currentPageFragment()?.refresh()
            }
        }
    }
    // endregion

    // region Adapters
    val calendarPageAdapter: CondensedCalendarPagerAdapter by lazy {
        // One lazily created instance shared by updateSchedule, the toolbar dropdown and
        // CalendarPageChangeListener, so data set in one place is seen by all.
        CondensedCalendarPagerAdapter(this)
    }
    // endregion

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CalendarControllerBinding {
        return CalendarControllerBinding.inflate(inflater, container, false)
    }

    override fun buildPresenter(): SearchPresenter {
        return SearchPresenter(kodein)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Register for notifications about date changes
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        requireActivity().registerReceiver(dateChangeReceiver, filter)

        // configure the toolbar whenever a calendar page fragment gets attached
        childFragmentManager.addFragmentOnAttachListener(FragmentOnAttachListener { _, f ->
            if (f is CalendarView) {
                // Fires for every page fragment attached under this fragment: the toolbar shadow
                // shows when the page is not on today, and the dropdown is hidden while the page
                // has a pending scroll.
                configureToolbar(!f.isShowingToday, !f.hasPendingScroll)
            }
        })

        setupToolbar()
        setupListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("lastSelectedDate", selectedDate.time)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            val timestamp =
                savedInstanceState.getLong("lastSelectedDate", -1)
            // The -1 default marks a missing value; the check also ignores 0.
            if (timestamp > 0) {
                selectedDate = Date(timestamp)
            }
        }
        // Created here, before onResume runs invalidate, which needs the provider to load the
        // schedule.
        appointmentsProvider = AppointmentsScheduleProvider(kodein)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(dateChangeReceiver)
        // Drops any schedule load still running, so updateSchedule never runs against a destroyed
        // view.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the schedule and refreshes the visible page, the filters chip and
        // the pending count.
        invalidate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == REQUEST_CODE_APPOINTMENT_FORM && resultCode == Activity.RESULT_OK -> {
                // The form may return the saved appointment's start; its date and time become the
                // scroll target on the visible page, otherwise both are passed as null.
                val startDate = data?.getSerializableExtra("startDate") as Date?
                if (startDate == null) {
                    showAppointmentAt(null, null, false)
                } else {
                    showAppointmentAt(
                        LocalDate.fromDateFields(startDate),
                        LocalTime.fromDateFields(startDate),
                        false
                    )
                }
                // An optional warning from the form is shown in a dialog only after the scroll has
                // been requested.
                data?.getStringExtra("warning")?.let {
                    showWarningDialog(it)
                }
            }
            requestCode == REQUEST_CODE_CALENDAR_SETTINGS_CHANGED && resultCode == Activity.RESULT_OK -> {
                // Rewrites the stored mode and logs it; the pager's current page is not moved by
                // this call.
                selectCalendarMode(preferenceRepository.calendarMode.ordinal)
            }
        }
    }

    override fun refresh() {
        invalidate()
        // Beyond invalidate, also reloads the toolbar avatar; the cast requires the host activity
        // to be MainActivity.
        binding.toolbar.loadAvatar(requireActivity() as MainActivity)
    }

    // region Schedule
    private val todayDate: Date
        get() = LocalDate.now(DateTimeZone.forTimeZone(TimeZone.getDefault())).toDate()

    /**
     * Error path of a load: clearing loading lets a later tryLoadMore retry.
     */
    private fun hideProgress() {
        loading = false
        progressHUD.dismiss()
    }

    private fun reload() {
        // Skipped when the fragment is not attached; loading is set first so page scrolls cannot
        // start a second load meanwhile.
        if (isAdded) {
            loading = true
            disposables.clear()

            // take(1) keeps only the first emitted schedule and then ends the subscription;
            // doOnError resets loading before the error is logged, leaving schedule unchanged.
            val subscription = appointmentsProvider.appointmentsSchedule(schedule)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { hideProgress() }
                .take(1)
                .subscribe(this::updateSchedule, { Timber.e(it, "Failed to load schedule: $it") })
            disposables.add(subscription)
        }
    }

    private fun updateSchedule(data: AppointmentsScheduleContainer) {
        loading = false
        progressHUD.dismiss()
        schedule = data
        // The condensed calendar adapter is rebound to the full date range on every load,
        // including loads that add more months.
        calendarPageAdapter.setData(data.allDates, data.startDate, data.endDate)
        calendarPageAdapter.notifyDataSetChanged()

        // Only the visible page gets the data here; other pages get it from the pager's
        // onPageSelected when they are shown.
        currentPageFragment()?.setAppointments(data)
    }
    // endregion

    // region UI
    fun configureToolbar(
        toolbarShadowVisible: Boolean,
        disableCalendarDropDown: Boolean
    ) {
        if (!isAdded || !this::toolbarExtraViewsDelegate.isInitialized) return

        // The old expand listener is removed first, so a hidden or invisible state never keeps a
        // stale callback.
        toolbarExtraViewsDelegate.setExpandListener(null)

        // When the fragment is not visible to the user, stopping here leaves the dropdown's shown
        // or hidden state unchanged.
        if (!userVisibleHint) return

        toolbarExtraViewsDelegate.setOutlineClipEnabled(toolbarShadowVisible)

        if (disableCalendarDropDown) {
            toolbarExtraViewsDelegate.hide()
        } else {
            toolbarExtraViewsDelegate.show { pager ->
                calendarPageAdapter.setData(schedule?.allDates, schedule?.startDate, schedule?.endDate)

                pager.adapter = calendarPageAdapter
                // A new adapter starts on its first month; the dropdown opens on the selected one.
                scrollToDate(selectedDate)
                // Removing existing listeners stops repeated show calls from stacking several
                // CalendarPageChangeListeners.
                pager.clearOnPageChangeListeners()
                pager.addOnPageChangeListener(CalendarPageChangeListener(this))
            }

            toolbarExtraViewsDelegate.setExpandListener(object :
                ToolbarCalendarToggle.OnExpandedChangeListener {
                override fun onExpandedChanged(isExpanded: Boolean) {
                    if (!isExpanded) {
                        // Update day if expanded state changes to false
                        val date = currentPageFragment()?.currentDate?.toDate()
                        // A null date from the page makes updateSelectedDate fall back to today
                        // without moving the condensed calendar.
                        updateSelectedDate(date)
                    }
                }
            })
        }
    }

    fun selectDayTab() {
        // Tab positions match CalendarMode ordinals, so this selects the day page through
        // TabLayoutMediator.
        val tab = binding.calendarModeTabs.getTabAt(CalendarMode.DAY.ordinal)
        tab?.select()
    }

    private fun setupPager() {
        binding.calendarModeViewpager.apply {
            adapter = CalendarModePagerAdapter(this@CalendarControllerFragment)
            // Swiping is off, so modes change only through the tabs; the offscreen limit keeps up
            // to two pages on each side of the current one alive.
            isUserInputEnabled = false
            offscreenPageLimit = 2
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPageFragment()?.let {
                        // The toolbar state is recomputed from the newly shown page before the
                        // mode is stored and the cached schedule is re-sent to it.
                        configureToolbar(!it.isShowingToday, !it.hasPendingScroll)
                    }
                    selectCalendarMode(position)
                    binding.toolbarTitle.text = DateFormats.monthYearFormat.format(selectedDate)

                    schedule?.let {
                        updateSchedule(it)
                    }
                }
            })
            // Opens on the last stored mode without animation; onPageSelected then runs for that
            // position.
            setCurrentItem(preferenceRepository.calendarMode.ordinal, false)
        }

        TabLayoutMediator(binding.calendarModeTabs, binding.calendarModeViewpager) { tab, position ->
            tab.text = getString(CalendarMode.values()[position].resourceId)
        }.attach()
    }

    private fun setupFab() {
        with(binding.fabLayout) {
            // The dim overlay behind the menu starts in the state matching the menu's current
            // expansion.
            semiTransparentHolder.visibility = if (addMenu.isExpanded) View.VISIBLE else View.GONE
            addMenu.setOnFloatingActionsMenuUpdateListener(
                FloatingMenuListener(this)
            )
            addSessionButton.setOnClickListener {
                addMenu.collapse()
                // Falls back to today when no page is attached yet.
                val date = currentPageFragment()?.selectedDate ?: todayDate
                openAppointmentFormFromCalendar(date)
            }

            addEventButton.setOnClickListener {
                addMenu.collapse()
                val date = currentPageFragment()?.selectedDate ?: todayDate
                openAppointmentForm(date)
            }

            addClientButton.setOnClickListener {
                addMenu.collapse()
                // The result code is not handled in onActivityResult, so returning from the client
                // form only triggers the usual onResume refresh.
                router.openClientForm(requireActivity(), ClientFormArgs(0, false), REQUEST_CODE_CLIENT_FORM)
            }
        }
    }

    private fun selectCalendarMode(mode: Int) {
        // Posted to the view so it runs after the current frame; when the view is already gone
        // nothing is stored or tracked.
        view?.post {
            val calendarMode = CalendarMode.values()[mode]
            preferenceRepository.calendarMode = calendarMode
            analyticsManager.track(AppointmentsCalendarScreenEvents.CalendarModeSelected(calendarMode))
        }
    }

    /**
     * Both dates are moved to day 1 so only whole months count: a schedule starting on the 17th
     * and a target on the 5th three months later give distance 3, which selects page 3 of the
     * condensed calendar. With no schedule it returns without scrolling.
     */
    private fun scrollToDate(date: Date) {
        // Month offset of the target date from the first month of the schedule
        val currentDate = schedule?.startDate?.withDayOfMonth(1) ?: return
        val targetDate = LocalDate.fromDateFields(date).withDayOfMonth(1)

        val monthDistance = Months.monthsBetween(currentDate, targetDate).months

        // Targets past the last loaded month are ignored rather than clamped.
        if (monthDistance < calendarPageAdapter.count) {
            toolbarExtraViewsDelegate.condensedCalendar.setCurrentItem(monthDistance, false)
        }
    }

    /**
     * A null date shows today in the title but does not scroll; CalendarPageChangeListener passes
     * false because its pager is already on that month.
     */
    fun updateSelectedDate(date: Date?, setupPagerPosition: Boolean = true) {
        selectedDate = date ?: todayDate
        binding.toolbarTitle.text = DateFormats.monthYearFormat.format(selectedDate)

        if (date != null && setupPagerPosition) {
            scrollToDate(date)
        }
    }

    fun showAppointmentAt(date: LocalDate?, time: LocalTime?, animated: Boolean) {
        currentPageFragment()?.scrollToDateTime(date, time, animated)
    }

    fun scrollToToday() {
        currentPageFragment()?.scrollToToday(true)
    }

    fun currentPageFragment(): CalendarView? {
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position, so this finds the page currently shown; null before it is attached.
        return childFragmentManager.findFragmentByTag("f${binding.calendarModeViewpager.currentItem}") as CalendarView?
    }

    fun tryLoadMore() {
        // Skip while a load is running or when the schedule has no more data
        if (!isAdded || loading || schedule?.moreAvailable == false) return
        loading = true
        disposables.clear()

        // Same pipeline as reload, with the provider told this load is for more data after the
        // current schedule.
        val subscription = appointmentsProvider.appointmentsSchedule(schedule, loadingMoreSoon = true)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { hideProgress() }
            .take(1)
            .subscribe(this::updateSchedule, { Timber.e(it, "Failed to load schedule: $it") })
        disposables.add(subscription)
    }

    private fun invalidateCalendarFilters() {
        // The chip is hidden when filtering is unavailable; text and background appear only with
        // at least one active filter, so zero active filters gives an empty chip with no
        // background.
        val filtersCount = calendarFiltersProvider.activeFiltersCount()
        val hasFilters = filtersCount > 0

        with(binding.calendarFilters) {
            visibility = if (calendarFiltersProvider.isFilteringAvailable()) View.VISIBLE else View.GONE
            text = if (hasFilters) getString(R.string.calendar_filters_count, filtersCount) else ""
            background = if (hasFilters) {
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_calendar_filters)
            } else {
                null
            }
        }
    }
    // endregion

    fun updatePendingRequests(count: Long) {
        // The tooltip is shown only for a positive count, though its text is set for zero too.
        binding.appointmentPendingRequestTooltip.isVisible = count > 0

        binding.appointmentRequestsPendingCount.text = getString(
            R.string.appointment_requests_pending_count, count
        )
    }

    /**
     * Creates a non-client event starting at the given date.
     */
    fun openAppointmentForm(startDate: Date) =
        router.openAppointmentFormForFragment(
            fragment = this,
            appointmentFormBundle = AppointmentFormArgs(startTime = startDate, isNonClient = true, 0L, 0),
            requestCode = REQUEST_CODE_APPOINTMENT_FORM
        )

    /**
     * Creates a client session and tags the analytics source as the calendar screen.
     */
    fun openAppointmentFormFromCalendar(startDate: Date) {
        router.openAppointmentFormForFragment(
            fragment = this,
            appointmentFormBundle = AppointmentFormArgs(
                startTime = startDate,
                isNonClient = false,
                0L,
                0,
                source = AppointmentCreatedAnalyticEvent.AppointmentCreatedScreenSource.Calendar
            ),
            requestCode = REQUEST_CODE_APPOINTMENT_FORM
        )
    }

    // region setup

    private fun setupListeners() {
        binding.appointmentPendingRequestTooltip.setOnClickListener {
            router.openAppointmentRequests()
        }

        binding.todayLink.setOnClickListener {
            // When the dropdown is open the condensed calendar jumps to this month; otherwise the
            // visible page scrolls to today with animation.
            if (toolbarExtraViewsDelegate.isExpanded) {
                scrollToDate(Date())
            } else {
                scrollToToday()
            }
        }

        binding.calendarFilters.setOnClickListener {
            // Goes through activityResultLauncher, so an OK result from the filters screen runs
            // invalidate.
            router.openCalendarFilters(activityResultLauncher)
        }

        // Must run after setupToolbar, since the pager setup fires onPageSelected, which calls
        // configureToolbar.
        setupFab()
        setupPager()
    }

    private fun invalidate() {
        // reload is asynchronous, so the page's onDataChanged and the filters chip refresh at
        // once, before new schedule data arrives.
        reload()
        currentPageFragment()?.onDataChanged()
        invalidateCalendarFilters()

        try {
            // The count is read synchronously; a failure is logged and reported as a warning so
            // the rest of the refresh still completes, and the callback returning true lets the
            // report go out.
            updatePendingRequests(dao.count())
        } catch (e: Exception) {
            Timber.e(e, "Unexpected error")
            Bugsnag.notify(e) {
                it.severity = Severity.WARNING
                true
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.loadAvatar(requireActivity() as MainActivity)

        // Assigned before setupListeners runs, so the pager and todayLink callbacks find the
        // delegate set.
        toolbarExtraViewsDelegate = ToolbarCalendarToggle(
            binding.appbar,
            binding.toolbarTitle,
            binding.toolbarTitleArrow,
            binding.condensedCalendar
        )
    }

    // endregion

    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResultReceived(result)
    }

    /**
     * Handles results from activityResultLauncher, which is registered in a property initializer
     * so it exists before the fragment is created; any OK result triggers a full invalidate.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            invalidate()
        }
    }

    private fun showWarningDialog(warning: String) {
        // Not cancelable, so the warning stays until the OK button is pressed.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme).apply {
            setMessage(warning)
            setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            setCancelable(false)
            show()
        }
    }

    companion object {
        /**
         * Codes keep results apart in onActivityResult; only the appointment form and calendar
         * settings codes are handled there.
         */
        private const val REQUEST_CODE_APPOINTMENT_FORM = 100
        private const val REQUEST_CODE_CALENDAR_SETTINGS_CHANGED = 1369
        private const val REQUEST_CODE_CLIENT_FORM = 241
    }

    /**
     * Builds one page per CalendarMode; DAY and MONTH ordinals get their fragments and every other
     * position gets a ScheduleFragment.
     */
    class CalendarModePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = CalendarMode.values().size

        override fun createFragment(position: Int): Fragment {
            return if (position == CalendarMode.DAY.ordinal) {
                DayFragment()
            } else if (position == CalendarMode.MONTH.ordinal) {
                MonthFragment()
            } else {
                ScheduleFragment()
            }
        }
    }
}
