/*
 * Backs a week-paged date strip in which each page is one week between the boundary dates. Each
 * page is inflated fresh and filled with day items that the ItemsProvider builds for that page's
 * position. updateBoundaries widens the range to whole months of a schedule, and getCount derives
 * the number of pages from that range. Because getItemPosition returns POSITION_NONE, a data-set
 * change makes the pager drop and re-instantiate every page instead of keeping old views.
 */
package app.calendar.strip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.DatePickerBarPagerBinding
import app.calendar.util.toWeekStart
import com.calvavex.simple.module.appointment.model.AppointmentsScheduleContainer
import com.calvavex.simple.module.calendar.OnDateSelectedListener
import com.calvavex.simple.module.calendar.daypickerbar.model.DatePickerBarBoundaryDates
import com.calvavex.simple.module.calendar.daypickerbar.model.DatePickerBarItem
import org.joda.time.LocalDate
import org.joda.time.Weeks

class DatePickerBarAdapter(
    private val listener: ItemsProvider,
    private val onDayClickListener: OnDateSelectedListener
) : PagerAdapter() {

    fun interface ItemsProvider {
        fun getItems(position: Int, boundaryDates: DatePickerBarBoundaryDates): List<DatePickerBarItem>
    }

    /**
     * Starts as a one-day range on today until updateBoundaries runs; the private setter means
     * only that method changes it.
     */
    var boundaryDates = DatePickerBarBoundaryDates(LocalDate.now(), LocalDate.now())
        private set

    /**
     * Rounds the schedule out to full months. A schedule from the 14th of one month to the 2nd of
     * a later month becomes the 1st of the first month through the last day of the last month.
     * This method does not notify the pager itself.
     */
    fun updateBoundaries(schedule: AppointmentsScheduleContainer) {
        boundaryDates = DatePickerBarBoundaryDates(
            schedule.startDate.withDayOfMonth(1),
            schedule.endDate.dayOfMonth().withMaximumValue()
        )
    }

    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Passing true attaches the root to the container, and destroyItem later removes it; the
        // returned root is the key that isViewFromObject compares against.
        val binding = DatePickerBarPagerBinding.inflate(LayoutInflater.from(container.context), container, true)
        binding.datePickerBar.setItems(listener.getItems(position, boundaryDates), onDayClickListener)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // Counts from the start's week to one week past the end's week, so the end's own week is
        // included; two boundaries in the same week give 1.
        return Weeks.weeksBetween(boundaryDates.startDate.toWeekStart(), boundaryDates.endDate.toWeekStart().plusDays(7)).weeks
    }
}
