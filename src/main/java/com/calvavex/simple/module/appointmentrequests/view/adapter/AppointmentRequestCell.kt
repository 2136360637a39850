/*
 * Binds one appointment request item to a swipeable row. It fills the appointment view with the
 * item's fields and sends taps on the surface, accept and reject to the matching listener
 * callbacks. Accept and reject also close the swipe.
 */
package com.calvavex.simple.module.appointmentrequests.view.adapter

import android.view.View
import app.binding.AppointmentSwipeBinding
import model.AppointmentRequestItem
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout

@Layout(R.layout.adapter_item_appointment_request)
class AppointmentRequestCell constructor(view: View) : Cell<AppointmentRequestItem, AppointmentRequestCell.Listener>(view) {

  private val binding: AppointmentSwipeBinding

  init {
    binding = AppointmentSwipeBinding.bind(view)
  }

  /**
   * Does nothing while item is null. Click handlers are set again on each sync, so each one
   * captures the item that is bound now.
   */
  override fun syncUiWithItem() {
    item?.let { item ->
      binding.run {
        // surfaceView is nullable, and when it is null no tap handler is attached.
        swipeView.surfaceView?.setOnClickListener {
          listener?.onItemClicked(item, appointmentView)
        }
        
        appointmentView.bindAppointment(
          item.appointmentRequestId,
          item.displayTime,
          item.displayDate,
          item.clientText,
          item.title
        )
        accept.setOnClickListener {
          listener?.onAccept(item)
          // The swipe closes after the callback runs, so the row slides back once the request is
          // handled.
          swipeView.close()
        }
        reject.setOnClickListener {
          listener?.onReject(item)
          swipeView.close()
        }
      }
    }
  }

  /**
   * Holds the three callbacks. Only onItemClicked also receives the tapped appointmentView.
   */
  class Listener(
    val onAccept: (AppointmentRequestItem) -> Unit,
    val onReject: (AppointmentRequestItem) -> Unit,
    val onItemClicked: (AppointmentRequestItem, View) -> Unit
  ) : Cell.Listener
}
