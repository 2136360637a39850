/*
 * A compound view that shows an appointment's neighbours on the same day, but only when that
 * appointment has a matching request. The `init` block inflates the layout before any synthetic
 * view is touched, maps each item class to its cell class and wires the list to the adapter.
 * `setup` then slices a window of at most five same-day appointments around the given one. It
 * wraps them as rows, adds "no earlier/later" edge rows where the window runs out, and pushes
 * everything into the adapter.
 */
package com.calvavex.simple.module.appointment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.appointment.Status
import com.calvavex.simple.model.realm.Appointment

import app.shared.core.data.ClientDao
import app.shared.core.data.helper.AppointmentInfoHelper
import app.shared.core.util.DateFormatHolder

import kotlinx.android.synthetic.main.adapter_item_internal_appointment_schedule_item.view.*
import kotlinx.android.synthetic.main.layout_item_appointment_requests.view.*

import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min

class AppointmentSchedulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lazily created so it exists when `init` registers cells; rows are mixed `ScheduleItem` and
     * `ScheduleEdgeItem`, hence `Any`.
     */
    private val adapter: CellAdapter<Any> by lazy { CellAdapter<Any>(context) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_item_appointment_requests, this)
        adapter.registerCell(ScheduleItem::class.java, ScheduleCell::class.java)
        adapter.registerCell(ScheduleEdgeItem::class.java, ScheduleEdgeCell::class.java)
        with(scheduleInAppointmentDetails) {
            layoutManager = LinearLayoutManager(context)
        }
        scheduleInAppointmentDetails.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        scheduleInAppointmentDetails.adapter = adapter
    }

    fun setup(
        appointment: Appointment,
        dao: ClientDao,
        appointmentInfoHelper: AppointmentInfoHelper
    ) {
        // The whole view is hidden unless the request DAO knows this appointment's `externalId`.
        if (dao.requestDao().containsAppointment(appointment.externalId)) {
            visibility = View.VISIBLE

            // With a null start time the view is made visible but nothing inside it is updated.
            appointment.startTime?.let { startTime ->

                val sameDayAppointments = dao.appointmentDao().findByDay(startTime) ?: listOf()
                // Show up to two appointments before and after the current one
                val earlyLimit =
                    max(sameDayAppointments.indexOfFirst { appointment.externalId == it.externalId } - 2, 0)
                // Window bounds clamp to the list; e.g. current at index 5 of 10 gives early 3,
                // later 7. An empty day gives later -1, so `subList(0, 0)` is empty. If the
                // appointment is missing, `indexOfFirst` is -1, so the window is 0..min(1,
                // lastIndex).
                val laterLimit = min(
                    sameDayAppointments.indexOfFirst { appointment.externalId == it.externalId } + 2,
                    sameDayAppointments.lastIndex
                )

                val relatedAppointments = sameDayAppointments.subList(earlyLimit, laterLimit + 1)

                val scheduleItems =
                    relatedAppointments.map {
                        ScheduleItem(
                            DateFormatHolder.timeFormat()
                                .format(it.startTime), it.title ?: "",
                            appointmentInfoHelper.getStatus(it),
                            appointment.externalId == it.externalId
                        )
                    }

                val cellItems = ArrayList<Any>()
                cellItems.addAll(scheduleItems)

                if (scheduleItems.isNotEmpty()) {
                    // Indexes here are within the window, not the whole day. Current at day index
                    // 1 sits at window index 1, giving -1, so an "earlier" edge is added. At day
                    // index 5 it sits at window index 2, giving 0, so no edge. If no row is
                    // current, -3 always adds the edge.
                    val earlyThreshold = scheduleItems.indexOfFirst { it.current } - 2

                    if (earlyThreshold < 0) {
                        // Inserted at position 0 so the "no earlier" row sits above the schedule.
                        cellItems.add(0, ScheduleEdgeItem(true))
                    }

                    val lateThreshold = scheduleItems.indexOfFirst { it.current } + 2

                    // True when fewer than two rows follow the current one. E.g. current last of a
                    // 3-appointment day: index 2 + 2 = 4 > 2 adds a "later" edge.
                    if (lateThreshold > (scheduleItems.size - 1)) {
                        cellItems.add(ScheduleEdgeItem(false))
                    }

                    title_appointment_details_schedule.visibility = View.VISIBLE
                    scheduleInAppointmentDetails.visibility = View.VISIBLE

                    val title: String = context.getString(
                        R.string.scheduled_for,
                        DateFormatHolder.dateFormat().format(appointment.startTime).toString()
                    )
                    title_appointment_details_schedule.text = title
                    // The whole list is replaced, so a full data-set refresh follows.
                    adapter.setItems(cellItems)
                    adapter.notifyDataSetChanged()
                } else {
                    title_appointment_details_schedule.visibility = View.GONE
                    scheduleInAppointmentDetails.visibility = View.GONE
                }

            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * `time` is already formatted text; `current` marks the row of the appointment passed to
     * `setup`.
     */
    class ScheduleItem(
        val time: String,
        val name: String,
        val status: Status,
        val current: Boolean
    )

    class ScheduleEdgeItem(
        val earlier: Boolean
    )

    @Layout(R.layout.adapter_item_internal_appointment_schedule_item)
    class ScheduleCell(view: View) : Cell<ScheduleItem, Cell.Listener>(view) {


        override fun syncUiWithItem() {

            // The current appointment is drawn in the body text colour, its neighbours in grey.
            val colorResId = if (item?.current == true) {
                R.color.body_text
            } else {
                R.color.smoke_gray_400
            }
            val onSurfaceVariant: Int = ContextCompat.getColor(itemView.context, colorResId)

            itemView.schedule_appointment_item_time?.setTextColor(onSurfaceVariant)
            itemView.schedule_appointment_item_name?.setTextColor(onSurfaceVariant)
            itemView.schedule_appointment_item_time?.text = item?.time
            itemView.schedule_appointment_item_name?.text = item?.name
            // The status's `borderColor` is read as a colour resource for the type stripe; nothing
            // is set when item or status is null.
            item?.status?.let { status ->
                val appointmentType = status.borderColor
                itemView.schedule_appointment_item_name_appointmentTypeView?.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context, appointmentType
                    )
                )
            }
        }
    }

    @Layout(R.layout.adapter_item_internal_appointment_schedule_edge_item)
    class ScheduleEdgeCell(view: View) : Cell<ScheduleEdgeItem, Cell.Listener>(view) {

        /**
         * The edge layout's root view is cast to `TextView`, so it must be one.
         */
        override fun syncUiWithItem() {
            (itemView as TextView).setText(
                if (item?.earlier == true)
                    R.string.no_earlier_appointments
                else
                    R.string.no_later_appointments
            )
        }
    }

}
