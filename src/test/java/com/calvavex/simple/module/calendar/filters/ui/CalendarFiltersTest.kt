/*
 * Robolectric tests of the calendar's location filter screen, started from the calendar's filter
 * button. The first test follows the whole round trip: the calendar starts
 * CalendarFiltersActivity, the test builds that activity from the very intent it was started with,
 * changes and saves it, then hands the result back to the calendar. The calendar reloads its
 * schedule and relabels the filter button. The second test checks that nothing can be saved with
 * every location unchecked, and that leaving with unsaved changes first asks for confirmation.
 */
package com.calvavex.simple.module.calendar.filters.ui

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.module.calendar.ScheduleFragment
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.clickDialogButton
import com.calvavex.simple.testing.idle
import com.calvavex.simple.testing.layOut
import com.calvavex.simple.testing.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CalendarFiltersTest {
    @get:Rule val app = TestApp()

    /**
     * Lays the location list out at 480 by 2000 so its rows exist as children before getChildAt is
     * used.
     */
    private fun rows(activity: CalendarFiltersActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.locations)
        list.layOut(480, 2000)
        return list
    }

    @Test
    fun uncheckingTheOnlyOfficeHidesItsAppointmentsFromTheCalendar() {
        val (main, calendar) = app.openCalendar()
        assertEquals(View.VISIBLE, calendar.binding.calendarFilters.visibility)
        // With no filter applied, the button shows no text.
        assertEquals("", calendar.binding.calendarFilters.text.toString())

        calendar.binding.calendarFilters.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CalendarFiltersActivity::class.java.name, started.component?.className)
        // Building from the started intent passes along whatever extras the calendar put on it.
        val filters = Robolectric.buildActivity(CalendarFiltersActivity::class.java, started).setup().get()

        // the practice's office and the "no location" entry, both checked
        val list = rows(filters)
        assertEquals(2, list.adapter!!.itemCount)
        filters.window.decorView.layOut()
        // With only two locations, there is nothing more to show behind this link.
        assertEquals(View.GONE, filters.findViewById<View>(R.id.showMoreLocations).visibility)
        assertTrue(filters.findViewById<android.widget.TextView>(R.id.locationsSwitcher).text.isNotBlank())
        list.getChildAt(0).performClick()  // Main Street Office off
        shadowOf(filters).clickMenuItem(R.id.saveCalendarFilters)
        assertTrue(filters.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(filters).resultCode)

        // Delivers the filter screen's result to the calendar as if the filter screen had finished
        // in front of it.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(filters).resultIntent)
        // Every seeded appointment is at that office, so the reloaded schedule has no days.
        app.waitUntil { calendar.schedule?.schedule?.size == 0 }
        // the button names itself with the count, dark on its pale pill, no wider than that
        val button = calendar.binding.calendarFilters
        assertEquals("Filter (1)", button.text.toString())
        assertEquals(main.getColor(R.color.colorPrimary), button.currentTextColor)
        main.window.decorView.layOut()
        // The button keeps to its label's width: under a quarter of the toolbar's.
        assertTrue(button.width < calendar.binding.toolbar.width / 4)
        assertEquals(View.VISIBLE, (calendar.currentPageFragment() as ScheduleFragment).binding.emptyLabel.visibility)
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirstAndNothingCheckedCannotBeSaved() {
        app.openCalendar()
        // Built without an intent, so the screen opens on its default filter state.
        val filters = Robolectric.buildActivity(CalendarFiltersActivity::class.java).setup().get()
        val list = rows(filters)
        list.getChildAt(0).performClick()
        // Unchecking both rows leaves nothing checked, which must disable saving in the view model
        // and in the menu.
        list.getChildAt(1).performClick()
        idle()
        assertEquals(false, filters.viewModel.screenState.value?.data?.isSaveButtonEnabled)
        val save = shadowOf(filters).optionsMenu.findItem(R.id.saveCalendarFilters)
        assertFalse(save.isEnabled)

        // With unsaved changes, Up shows a dialog instead of finishing; its positive button leaves
        // and reports a cancelled result.
        shadowOf(filters).clickMenuItem(android.R.id.home)
        assertFalse(filters.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(filters.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filters).resultCode)
    }
}
