/*
 * Binds one location row in a Cell-based filter list. It shows the name, an icon (a video icon or
 * a filled dot) tinted with the item's color resource, and the checked state. Taps on the whole
 * row go to the listener's onLocationSelected.
 */
package com.calvavex.simple.module.calendar.filters.adapter

import android.view.View
import app.binding.LocationItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.calendar.filters.model.CalendarFilterLocation
import com.calvavex.simple.util.extentions.setImageTint
import androidx.appcompat.content.res.AppCompatResources

@Layout(R.layout.item_calendar_filter_location)
class CalendarFilterLocationCell(view: View) : Cell<CalendarFilterLocation, CalendarFilterLocationCell.ItemListener>(view) {

    private val binding: LocationItemBinding = LocationItemBinding.bind(view)

    interface ItemListener : Listener {
        fun onLocationSelected(item: CalendarFilterLocation)
    }

    override fun syncUiWithItem() {
        // Nothing is bound while the cell has no item.
        item?.let { item ->
            binding.locationName.text = item.displayName

            binding.root.run {
                val dotImage = if (item.isVideo) R.drawable.video_on else R.drawable.dot_filled
                binding.coloredDot.setImageDrawable(AppCompatResources.getDrawable(context, dotImage))
                binding.coloredDot.setImageTint(context.getColor(item.colorRes))
            }

            binding.locationCheckbox.apply {
                isChecked = item.isChecked
                // With no checked-change listener left, changing the checkbox reports nothing by
                // itself; selection is reported only through the row click below.
                setOnCheckedChangeListener(null)
            }

            // The listener is nullable, so taps are dropped when none is attached.
            binding.root.setOnClickListener { listener?.onLocationSelected(item) }
        }
    }
}
