/*
 * Fills one recycled schedule row from an appointment view state. bind sets the title, adds an
 * out-of-office icon, and strikes the title through for cancelled, late-cancelled or no-show
 * appointments. It then installs a fresh background drawable from the shared renderer and gives
 * that drawable the status, non-client flag and office color. Each property is set in both its on
 * and off case, so nothing shown for a previous appointment stays on a reused row.
 */
package app.calendar.adapter

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduleListItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.module.calendar.AppointmentCalendarViewState
import com.calvavex.simple.module.calendar.AppointmentCellDrawable as AppointmentBackgroundDrawable
import com.calvavex.simple.module.calendar.CalendarScheduleAdapter.AppointmentItemBinder as AppointmentItemRenderer

class CalendarViewHolder(
        val binding: ScheduleListItemBinding,
        val renderer: AppointmentItemRenderer
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AppointmentCalendarViewState) {
        // The root view carries the appointment's externalId as its tag, so code given only the
        // view can find which appointment it shows.
        binding.root.tag = item.externalId
        binding.titleText.text = item.title
        // Resource id 0 means no drawable, so a reused row drops an out-of-office icon left from
        // earlier.
        val drawableRes = if (item.appointmentStatus == AppointmentStatus.OUT_OF_OFFICE) R.drawable.out_of_office_calendar_icon else 0
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)

        binding.detailsText.visibility = View.GONE
        binding.badgesContainer.visibility = View.GONE

        // The strike-through bit is set with or and cleared with and-inv, so the title's other
        // paint flags keep their values.
        binding.titleText.paintFlags = if (item.appointmentStatus == AppointmentStatus.CANCELLED
                || item.appointmentStatus == AppointmentStatus.LATE_CANCELLED
                || item.appointmentStatus == AppointmentStatus.NO_SHOW) {
            (binding.titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        }else {
            (binding.titleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
        }

        // A new drawable is made on each bind, and the cast below requires
        // createBackgroundDrawable to return an AppointmentCellDrawable, or it throws
        // ClassCastException.
        binding.root.background = renderer.createBackgroundDrawable()
        (binding.root.background as AppointmentBackgroundDrawable).setAppointmentStatus(item.appointmentStatus,
                item.isNonClient,
                item.officeColor
        )

        binding.root.foreground = renderer.selectableBackground
        binding.root.setOnClickListener(renderer.itemClickListener)
    }

}
