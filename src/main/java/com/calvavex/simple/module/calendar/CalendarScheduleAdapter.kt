/*
 * Lists a calendar schedule's appointments in a RecyclerView as one flat run of rows, and styles
 * each row and handles taps on it. The adapter maps a flat position to a day and an index within
 * that day. It then passes the row to AppointmentItemBinder, which fills the views, recolours the
 * row background and stores the appointment id in the view tag. The shared click listener reads
 * that tag back: a Long opens the appointment, and a LocalDate offers to create a session or an
 * event. onCreateViewHolder must install an AppointmentCellDrawable background, because
 * bindAppointment casts the row background to that type.
 */
package com.calvavex.simple.module.calendar

import android.app.Activity
import android.content.Context
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduleListItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.appointment.AppointmentStatus
import com.calvavex.simple.module.appointment.model.DayAppointments
import com.calvavex.simple.module.appointment.model.Schedule
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.analytic.event.appointment.AppointmentDetailsViewedAnalyticEvent.AppointmentViewedScreenSource
import com.calvavex.simple.util.extentions.setImageTint
import appointment.AppointmentArgs
import java.util.Date
import org.joda.time.LocalDate

class CalendarScheduleAdapter(context: Activity, openSessionCreation: (Date) -> Unit,
                              openEventCreation: (Date) -> Unit,
                              dao: DataAccessProvider,
                              router: Router,
                              calendarMode: CalendarMode)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val binder: AppointmentItemBinder = AppointmentItemBinder(context, openSessionCreation,
      openEventCreation,
      dao, router,
      calendarMode,
      false /* compact */)

  /**
   * Assigning a new schedule does not notify the adapter by itself; the count and the positions
   * are read from it on each call.
   */
  var schedule: Schedule = Schedule()

  /**
   * Walks the days and adds up their sizes until the sum passes position, then steps back one day
   * and subtracts that day's size to get its first flat position. With day sizes 2, 0 and 3,
   * position 2 gives sums 2, 2 and 5, stops at the third day, backs off to a start of 2 and
   * returns that day's appointment 0. Empty days add nothing and are stepped over.
   */
  fun getAppointment(position: Int): AppointmentCalendarViewState {
    var size = 0
    var day = 0
    while (size <= position)
      size += schedule[day++].size
    size -= (schedule[--day] as DayAppointments).size

    val dayAppointments = schedule[day] as DayAppointments
    return dayAppointments.appointments[position - size]
  }

  /**
   * Uses the same walk as getAppointment and returns the date of the day that holds the flat
   * position.
   */
  fun getDateAt(position: Int): LocalDate {
    var size = 0
    var day = 0
    while (size <= position)
      size += schedule[day++].size
    return (schedule[--day] as DayAppointments).date
  }

  /**
   * The walks in getAppointment and getDateAt expect this count to match the sum of the day sizes.
   */
  override fun getItemCount(): Int {
    return schedule.totalSize
  }

  /**
   * Every position uses one layout, and the layout id doubles as the view type so that
   * onCreateViewHolder can inflate it directly.
   */
  override fun getItemViewType(position: Int): Int {
    return R.layout.schedule_list_item
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val appointment = getAppointment(position)

    if (holder.itemViewType == R.layout.schedule_list_item) {
      // The status is refreshed before binding, so the colours, strikethrough and indicators set
      // below reflect it.
      appointment.updateStatus()
      binder.bindAppointment(holder.itemView, appointment)
    } else {
      holder.itemView.tag = appointment.startTime
    }

    // All rows share one listener, and what it does depends on the tag the binder left on the
    // view.
    holder.itemView.setOnClickListener(binder.itemClickListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

    if (viewType == R.layout.schedule_list_item) {
      // Each row gets its own cell drawable, which bindAppointment later recolours for each
      // appointment's status.
      view.background = binder.createBackgroundDrawable()
      // selectableBackground resolves the theme's borderless selectable background anew on each
      // read.
      view.foreground = binder.selectableBackground
    }

    return AppointmentViewHolder(view)
  }

  /**
   * Fills schedule rows and handles taps on them. In compact mode the time line is hidden: GONE
   * for full-day appointments, and INVISIBLE for timed ones so those rows keep its space.
   */
  class AppointmentItemBinder(private val context: Context, private val openSessionCreation: (Date) -> Unit,
                              private val openEventCreation: (Date) -> Unit,
                              private val dao: DataAccessProvider,
                              private val router: Router,
                              private val calendarMode: CalendarMode, private val compact: Boolean) {
    val itemClickListener: View.OnClickListener = View.OnClickListener { view ->
      val tag = view.tag

      // A Long tag is the appointment id stored by bindAppointment, and both the appointment and
      // its client are looked up again from the database before anything opens.
      if (tag is Long) {
        // Don't open an appointment whose client isn't accessible to the user.
        val appointment = dao.clinicianDefaults().getAppointmentById(tag)
        val client = dao.clientDao().findById(appointment?.client?.id)
        // Only a client id above 0 counts here, so an appointment with no client or with id 0
        // opens whatever the client lookup returned.
        if (appointment != null && appointment.client != null
            && appointment.client!!.id > 0 && client == null) {
          AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme)
              .setMessage(context.getString(R.string.error_client_access))
              .setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
              .show()
          return@OnClickListener
        }

        val source = AppointmentViewedScreenSource.fromCalendarMode(calendarMode)
        router.openAppointment(AppointmentArgs(tag, screenSource = source))
      } else if (tag is LocalDate) {
        val date = tag.toDateTimeAtCurrentTime().toDate()
        showCreateDialog(date)
      }
    }

    /**
     * Each check below writes the view state on both of its branches, because recycled rows still
     * carry the previous appointment's icons, paint flags and visibility.
     */
    fun bindAppointment(view: View, appointment: AppointmentCalendarViewState) {
      val timeText = DateFormats.clockTimeFormat.format(appointment.startTime)
      val endTime = DateFormats.clockTimeFormat.format(appointment.endTime)
      val typeText = appointment.type
      val binding = ScheduleListItemBinding.bind(view)

      binding.titleText.text = appointment.title
      if (appointment.appointmentStatus == AppointmentStatus.OUT_OF_OFFICE) {
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out_of_office_calendar_icon, 0, 0, 0)
      } else {
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }

      // Sets the time under the label.
      if (compact) {
        if (appointment.fullDay) {
          binding.detailsText.visibility = View.GONE
        } else {
          binding.detailsText.visibility = View.INVISIBLE
        }
      } else if (appointment.fullDay) {
        binding.detailsText.visibility = View.VISIBLE
        if (!appointment.isNonClient && !appointment.isGroupAppointment) {
          binding.detailsText.text = context.getString(R.string.appointment_allday_subtitle_client, typeText)
        } else {
          binding.detailsText.text = context.getString(R.string.appointment_allday_subtitle_nonclient)
        }
      } else {
        binding.detailsText.visibility = View.VISIBLE
        // Every ":00" is removed from the formatted text, so if the times format as 9:00 and
        // 10:30, the line shows 9 where 9:00 was and 10:30 unchanged.
        binding.detailsText.text = context.getString(R.string.appointment_subtitle_nonclient, timeText, endTime).replace(":00", "")
      }

      // Sets the foreground color for text.
      var color = if (appointment.isNonClient)
        // Non-client events use one fixed text colour, while client appointments take the colour
        // of their status.
        R.color.event_text
      else
        appointment.appointmentStatus.getForegroundColor()

      color = ContextCompat.getColor(context, color)
      binding.titleText.setTextColor(color)
      binding.detailsText.setTextColor(color)

      // Sets the background color
      (view.background as AppointmentCellDrawable).setAppointmentStatus(appointment.appointmentStatus,
          appointment.isNonClient,
          appointment.officeColor)

      // Sets Status Indicator
      if (appointment.appointmentStatus == AppointmentStatus.APPOINTMENT_REQUEST) {
        binding.pendingRequestsView.visibility = View.VISIBLE
      } else {
        binding.pendingRequestsView.visibility = View.GONE
      }

      // Sets strikethrough for cancelled and no show appointments.
      if (appointment.appointmentStatus == AppointmentStatus.CANCELLED
          || appointment.appointmentStatus == AppointmentStatus.LATE_CANCELLED
          || appointment.appointmentStatus == AppointmentStatus.CLINICIAN_CANCELLED
          || appointment.appointmentStatus == AppointmentStatus.NO_SHOW) {
        binding.titleText.paintFlags = binding.titleText.paintFlags or STRIKE_THRU_TEXT_FLAG
        binding.detailsText.paintFlags = binding.detailsText.paintFlags or STRIKE_THRU_TEXT_FLAG
      } else {
        binding.titleText.paintFlags = binding.titleText.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
        binding.detailsText.paintFlags = binding.detailsText.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
      }

      val iconColor = ContextCompat.getColor(context, appointment.appointmentStatus.getForegroundColor())

      if (!appointment.isNonClient && appointment.isVideoSession) {
        binding.videoSessionIcon.visibility = View.VISIBLE
        binding.videoSessionIcon.setImageTint(iconColor)
      } else {
        binding.videoSessionIcon.visibility = View.GONE
      }

      // The note icon appears only for client appointments that have already started, when they
      // have no note or some notes are unsigned; unsigned notes pick the unsigned icon even when a
      // note exists.
      if (!appointment.isNonClient && appointment.startTime.before(Date()) && (!appointment.hasNote || appointment.hasUnsignedNotes)) {
        binding.noteIcon.visibility = View.VISIBLE

        if (appointment.hasUnsignedNotes) {
          binding.noteIcon.setImageResource(R.drawable.vd_note_unsigned)
        } else {
          binding.noteIcon.setImageResource(R.drawable.vd_note_blank)
        }

        binding.noteIcon.setImageTint(iconColor)
      } else {
        binding.noteIcon.visibility = View.GONE
      }

      // The id is stored last, for itemClickListener to read on a tap.
      view.tag = appointment.externalId
    }

    fun createBackgroundDrawable(): AppointmentCellDrawable {
      return AppointmentCellDrawable(context)
    }

    val selectableBackground: Drawable?
      get() {
        // The theme attribute is read through a TypedArray that is recycled before returning; the
        // drawable is null if the theme does not define the attribute.
        val ta = context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackgroundBorderless))
        val background = ta.getDrawable(0)
        ta.recycle()
        return background
      }

    fun showCreateDialog(startTime: Date) {
      val options = arrayOf<CharSequence>(context.getString(R.string.create_session),
          context.getString(R.string.create_event))
      val builder = AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme)
      builder.setItems(options) { dialogInterface, i ->
        val roundUpToNearestInterval = DateFormats.roundUpToInterval(startTime, 15)
        // Option 0 is the session entry, so any other index creates an event.
        if (i == 0)
          openSessionCreation.invoke(roundUpToNearestInterval)
        else
          openEventCreation.invoke(roundUpToNearestInterval)
        dialogInterface.dismiss()
      }
      builder.setNegativeButton(R.string.cancel) { dialogInterface, _ ->  dialogInterface.dismiss() }
      builder.show()
    }
  }

  internal class AppointmentViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
