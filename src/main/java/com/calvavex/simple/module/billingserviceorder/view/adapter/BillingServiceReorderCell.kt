/*
 * Binds one draggable row in a reorder list: it shows a CPT code and its description, changes
 * background colour around a drag, and tells its delegate when the row is pressed. The
 * DraggableCell callbacks switch the highlight on and off, while syncUiWithItem fills the views
 * from the bound item and installs the touch listener.
 */
package com.calvavex.simple.module.billingserviceorder.view.adapter

import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import app.binding.ServiceReorderItemBinding

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.billingserviceorder.model.viewstate.BillingServiceReorderViewState

import com.calvavex.simple.util.ui.drag.DraggableCell

@Layout(R.layout.layout_billing_service_reorder_cell)
class BillingServiceReorderCell(view: View)
  : Cell<BillingServiceReorderViewState, BillingServiceReorderCell.Delegate>(view), DraggableCell {

    interface Delegate : Cell.Listener {
        fun onItemClicked(item: BillingServiceReorderCell)
    }

    private val binding = ServiceReorderItemBinding.bind(view)

    /**
     * Highlights the row while it is held for dragging; onItemClear restores the normal surface
     * colour.
     */
    override fun onItemSelected() {
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.drag_hover))
    }

    override fun onItemClear() {
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorSurface))
    }

    override fun syncUiWithItem() = with(binding) {
        // The row at position 0 never shows a drag handle: the first code hides its icon, and rows
        // 1 and later show it.
        reorderIcon.visibility = if (adapterPosition == 0) View.GONE else View.VISIBLE
        // A missing item or code sets the text to null, which leaves the field empty.
        serviceReorderCode.text = item?.cptCode?.code
        serviceReorderDescription.text = item?.cptCode?.description
        // Notify the delegate when the row is first pressed; the touch itself is not consumed
        itemView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                listener?.onItemClicked(this@BillingServiceReorderCell)
            }
            return@setOnTouchListener false
        }
    }
}
