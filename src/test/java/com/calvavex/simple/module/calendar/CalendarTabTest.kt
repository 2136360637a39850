/*
 * Robolectric tests of the calendar tab, driven through the TestApp rule with a signed-in user and
 * appointments seeded or added on its fake backend. Each test opens the calendar through
 * openCalendar, then reads the page fragment the mode tabs have made current: schedule, day or
 * month. Switching modes and loading pages happen asynchronously, so every check that follows a
 * tab change or a click polls with app.waitUntil, or runs after settle(), rather than asserting
 * straight away. The first test depends on its order of steps, because the day tapped in the
 * dropdown must carry over to the day page's new-appointment button.
 */
package com.calvavex.simple.module.calendar

import android.graphics.Paint
import android.view.View
import app.binding.ScheduleListItemBinding
import backend.Store
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormArgs
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.all
import com.calvavex.simple.testing.nextStarted
import com.calvavex.simple.testing.rows
import com.calvavex.simple.testing.texts
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {
    /**
     * Gives each test a fresh app and backend, so appointments added in one test never reach
     * another.
     */
    @get:Rule val app = TestApp()
    /**
     * The week header labels, starting on Sunday; every mode's WeekDayDecorView is compared with
     * this list.
     */
    private val weekdays = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

    @Test
    fun calendarTabShowsTheSyncedAppointmentsOnItsPages() {
        app.signIn()
        val tomorrow = LocalDate.now().plusDays(1)
        // Tomorrow at 10:00 for 50 minutes; the assertions below find it under external id 4,
        // after the seeded ones 1 to 3.
        app.backend.addAppointment(2, tomorrow.toDateTimeAtStartOfDay().plusHours(10).toDate(), 50)
        val (main, calendar) = app.openCalendar()

        // schedule page (the stored mode by default): the synced appointments, in start order
        val schedule = calendar.currentPageFragment() as ScheduleFragment
        // Reads the appointments back by adapter position, so both their set and their order can
        // be checked.
        val shown = (0 until schedule.adapter.itemCount).map { schedule.adapter.getAppointment(it) }
        // Sorting first makes this a check of which ids are shown; the next line checks the order
        // separately.
        assertEquals(listOf(1L, 2L, 3L, 4L), shown.map { it.externalId }.sorted())
        assertEquals(shown.sortedBy { it.startTime }, shown)
        assertEquals("Jordan Kim", shown.first { it.externalId == 4L }.title)

        // toolbar month dropdown: collapsed at start, the title opens and closes it; one page per loaded month
        val appbar = calendar.binding.appbar
        settle()
        assertFalse(calendar.toolbarExtraViewsDelegate.isExpanded)
        // Collapsed means the app bar is scrolled up by its whole range; requiring a range above
        // zero keeps an app bar that cannot scroll from passing.
        assertTrue(appbar.totalScrollRange > 0 && appbar.top == -appbar.totalScrollRange)
        calendar.binding.toolbarTitle.performClick()
        settle()
        assertTrue(calendar.toolbarExtraViewsDelegate.isExpanded)
        assertEquals(0, appbar.top)
        // Each page of the main calendar has a matching page in the condensed month pager.
        assertEquals(calendar.calendarPageAdapter.count, calendar.binding.condensedCalendar.adapter?.count)
        assertEquals(weekdays, calendar.binding.appbar.all<WeekDayDecorView>().single().texts())
        calendar.binding.toolbarTitle.performClick()
        settle()
        assertEquals(-appbar.totalScrollRange, appbar.top)

        // a day picked in the dropdown stays selected for a new appointment after switching modes
        val today = LocalDate.now()
        calendar.binding.toolbarTitle.performClick()
        settle()
        // The condensed pager holds views for several months, so the one for today's month is
        // picked by its date before today's day number is tapped.
        calendar.binding.condensedCalendar.all<CondensedCalendarView>().first { LocalDate.fromDateFields(it.date).monthOfYear == today.monthOfYear }.tapDay(today.dayOfMonth)
        settle()
        assertFalse(calendar.toolbarExtraViewsDelegate.isExpanded)

        // day page: its timeline below the week strip; tomorrow's holds the appointment
        calendar.binding.calendarModeTabs.getTabAt(CalendarMode.DAY.ordinal)!!.select()
        // The mode switch replaces the page fragment later, so the test polls until the day
        // fragment is current.
        app.waitUntil { calendar.currentPageFragment() is DayFragment }
        settle()
        // A height above zero shows the day pager was given room under the week strip.
        assertTrue((calendar.currentPageFragment() as DayFragment).binding.calendarDayPager.height > 0)
        assertEquals(weekdays, (calendar.currentPageFragment() as DayFragment).requireView().all<WeekDayDecorView>().first().texts())
        calendar.binding.fabLayout.addSessionButton.performClick()
        // The form gets today as its start, not tomorrow where the appointment lies, which shows
        // the dropdown's pick outlived the switch from schedule to day mode.
        val args = main.nextStarted(AppointmentFormActivity::class.java).getParcelableExtra<AppointmentFormArgs>("EXTRA_DATA")!!
        assertEquals(today, LocalDate.fromDateFields(args.startTime))
        app.waitUntil {
            calendar.requireView().all<DayAppointmentsView>().any { day -> day.date == tomorrow && day.appointments.any { it.externalId == 4L } }
        }

        // month page: the appointment on tomorrow's day of the month
        calendar.binding.calendarModeTabs.getTabAt(CalendarMode.MONTH.ordinal)!!.select()
        app.waitUntil { calendar.currentPageFragment() is MonthFragment }
        assertEquals(weekdays, (calendar.currentPageFragment() as MonthFragment).requireView().all<WeekDayDecorView>().single().texts())
        app.waitUntil {
            // The month's appointments are keyed by day of month; comparing with true turns a day
            // with no entry into false.
            calendar.requireView().all<MonthView>().any { month ->
                LocalDate.fromDateFields(month.date).monthOfYear == tomorrow.monthOfYear &&
                    month.appointments.get(tomorrow.dayOfMonth)?.any { it.externalId == 4L } == true
            }
        }

        // back on the day page, the dropdown opens on the selected month
        calendar.binding.calendarModeTabs.getTabAt(CalendarMode.DAY.ordinal)!!.select()
        app.waitUntil { calendar.currentPageFragment() is DayFragment }
        // The condensed pager's current position, turned into the first day of its month, must
        // match the first day of the selected date's month.
        val shownMonth = calendar.calendarPageAdapter.getMonthStart(calendar.binding.condensedCalendar.currentItem)
        assertEquals(LocalDate.fromDateFields(calendar.selectedDate).withDayOfMonth(1), shownMonth)
    }

    @Test
    fun scheduleRowsFollowTheServerStatusAndSpanDays() {
        app.signIn()
        // Tomorrow at midnight, so the hours added below count from the start of that day.
        val tomorrow = LocalDate.now().plusDays(1).toDateTimeAtStartOfDay()
        // Both edits are made while holding the store's monitor, so code that locks the same store
        // sees them as one change.
        synchronized(app.backend.store()) {
            val store = app.backend.store()
            // cancelled by the client: struck through
            store.update("appointments", 3, Store.obj("status", "Cancelled"))
            // late evening to the next morning: listed on both days
            app.backend.addAppointment(1, tomorrow.plusHours(23).toDate(), 120)
        }
        val (_, calendar) = app.openCalendar()
        val schedule = calendar.currentPageFragment() as ScheduleFragment
        // Maps each listed day to the ids shown under it; if a date were listed twice, toMap would
        // keep only its last entry.
        val days = schedule.adapter.schedule.map { day -> day.date to day.appointments.map { it.externalId } }.toMap()
        assertTrue(days.getValue(tomorrow.toLocalDate()).contains(4L))
        // The 23:00 start plus 120 minutes ends at 01:00, so appointment 4 must be listed on the
        // following day as well.
        assertTrue(days.getValue(tomorrow.toLocalDate().plusDays(1)).contains(4L))

        val list = schedule.binding.scheduleRecyclerView
        val rows = list.rows(480, 4000).map { ScheduleListItemBinding.bind(it) }
        // Infix and binds tighter than !=, so this tests the strike-through bit of each title's
        // paint flags.
        val struck = rows.filter { it.titleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0 }.map { it.titleText.text.toString() }
        assertEquals(listOf("Jordan Kim"), struck)
        assertFalse(rows.isEmpty())
        val dayNumber = list.resources.getDimension(com.calvavex.simple.R.dimen.schedule_day_number_text_size)
        // Every row starts at least two day-number text sizes from the left edge; with a 24 px
        // size, for instance, left must be 48 or more.
        assertTrue(rows.all { it.root.left >= 2 * dayNumber })
    }

    @Test
    fun dayPageLaysOverlappingAppointmentsSideBySideAndOpensThem() {
        app.signIn()
        val day = LocalDate.now().plusDays(1)
        // Builds the Date for the given hour and minute on tomorrow's date.
        val at = { h: Int, m: Int -> day.toDateTimeAtStartOfDay().plusHours(h).plusMinutes(m).toDate() }
        // The first runs 9:00 to 10:00 and the second 9:30 to 10:30, so they overlap by half an
        // hour; the third, 11:00 to 12:00, overlaps neither.
        val first = app.backend.addAppointment(1, at(9, 0), 60)
        val second = app.backend.addAppointment(2, at(9, 30), 60)
        val third = app.backend.addAppointment(2, at(11, 0), 60)
        app.backend.store().delete("appointments", 2) // the seed's, whose hour depends on the zone
        val (main, calendar) = app.openCalendar()
        calendar.binding.calendarModeTabs.getTabAt(CalendarMode.DAY.ordinal)!!.select()
        app.waitUntil { calendar.currentPageFragment() is DayFragment }
        lateinit var view: DayAppointmentsView
        app.waitUntil {
            // Waits for tomorrow's view to hold all three appointments, then keeps it in view
            // through also.
            calendar.requireView().all<DayAppointmentsView>().firstOrNull { it.date == day && it.appointments.size >= 3 }?.also { view = it } != null
        }
        // as in its scroll view: the day takes the height it asks for
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 480, view.measuredHeight)
        // Each child block's tag is read as the appointment id it draws; a child whose tag is not
        // a Long would fail the cast.
        val blocks = (0 until view.childCount).map { view.getChildAt(it) }.associateBy { it.tag as Long }
        val a = blocks.getValue(Store.num(first, "id").toLong())
        val b = blocks.getValue(Store.num(second, "id").toLong())
        val c = blocks.getValue(Store.num(third, "id").toLong())
        // the overlapping pair share the width, one column each; the later one has it all
        assertTrue("${a.left}-${a.right} / ${b.left}-${b.right}", a.right <= b.left)
        assertEquals(a.left, c.left)
        assertEquals(b.right, c.right)
        // The first block ends below the second's top, as the overlap requires, while the second
        // ends at or above the third's top.
        assertTrue(a.bottom > b.top && b.bottom <= c.top)

        b.performClick()
        // Tapping a block starts the appointment screen for that block's own appointment id.
        val opened = main.nextStarted(com.calvavex.simple.module.appointment.newdesign.AppointmentActivity::class.java)
        assertEquals(Store.num(second, "id").toLong(), opened.getParcelableExtra<appointment.AppointmentArgs>("EXTRA_DATA")!!.appointmentId)
    }
}
