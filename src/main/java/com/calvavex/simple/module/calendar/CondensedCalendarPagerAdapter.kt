/*
 * Pages a condensed month calendar, with one page per month from startDate through endDate.
 * setData stores appointments keyed by year and then by month, and each new page takes the entry
 * for its own year and monthOfYear. setData does not refresh the pages itself. Because
 * getItemPosition returns POSITION_NONE, a later notifyDataSetChanged rebuilds every page with the
 * new data.
 */
package com.calvavex.simple.module.calendar

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.calvavex.simple.R
import org.joda.time.LocalDate
import org.joda.time.Months

class CondensedCalendarPagerAdapter(val calendarController: CalendarControllerFragment) : PagerAdapter() {
  private var appointmentsByYearMonth: SparseArray<SparseArray<SparseArray<ArrayList<AppointmentCalendarViewState>>>>? = null
  private var startDate: LocalDate? = null
  private var endDate: LocalDate? = null

  /**
   * Page 0 is startDate itself and each later page is one month further on; the result is null
   * until setData supplies a start.
   */
  fun getMonthStart(position: Int): LocalDate? {
    return startDate?.plusMonths(position)
  }

  fun setData(appointmentsByYearMonth: SparseArray<SparseArray<SparseArray<ArrayList<AppointmentCalendarViewState>>>>?, startDate: LocalDate?, endDate: LocalDate?) {
    this.appointmentsByYearMonth = appointmentsByYearMonth
    this.startDate = startDate
    this.endDate = endDate
  }

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    container.removeView(`object` as View)
  }

  override fun getCount(): Int {
    if (startDate == null || endDate == null)
      return 0

    // Joda counts the whole months between the two dates, and one more is added for the first
    // month, so 1 January to 31 March gives 2 + 1 = 3 pages.
    return Months.monthsBetween(startDate, endDate).months + 1
  }

  override fun getItemPosition(`object`: Any): Int {
    return PagerAdapter.POSITION_NONE
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val instantiatedPage = LayoutInflater.from(container.context).inflate(R.layout.calendar_condensed, container, false) as CondensedCalendarView
    val startDate = getMonthStart(position)
    var appointments: SparseArray<ArrayList<AppointmentCalendarViewState>>? = null

    // Without data or a start date, the page is shown with no appointments and its date left
    // unset.
    if (startDate != null && appointmentsByYearMonth != null) {
      val month = startDate.monthOfYear
      val year = startDate.year
      val date = startDate.toDate()

      instantiatedPage.date = date
      val appointmentsByMonth = appointmentsByYearMonth?.get(year)

      if (appointmentsByMonth != null) {
        // Month keys are monthOfYear values, from 1 for January to 12 for December.
        appointments = appointmentsByMonth[month]
      }

      instantiatedPage.appointments = appointments
    } else
      instantiatedPage.appointments = null

    instantiatedPage.onDayClickListener = (object : OnDateSelectedListener {
      override fun onDateSelected(date: LocalDate) {
        // The condensed calendar is collapsed before the schedule jumps to the chosen day. Collapsing
        // commits the visible page's date, so the chosen day is selected after it.
        calendarController.toolbarExtraViewsDelegate.collapse(true)
        calendarController.updateSelectedDate(date.toDate())
        calendarController.showAppointmentAt(date, null, true)
      }
    })

    instantiatedPage.invalidate()
    container.addView(instantiatedPage)
    return instantiatedPage
  }

  override fun isViewFromObject(view: View, `object`: Any): Boolean {
    return view == `object`
  }
}
