/*
 * Feeds a list of appointment view states into a RecyclerView. ListAdapter diffs each submitted
 * list against the previous one using DiffCallback and rebinds only the rows that changed. Every
 * CalendarViewHolder it creates shares the one renderer, so all rows take their background,
 * foreground and click handling from the same source.
 */
package app.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ScheduleListItemBinding
import com.calvavex.simple.module.calendar.AppointmentCalendarViewState
import com.calvavex.simple.module.calendar.CalendarScheduleAdapter.AppointmentItemBinder as AppointmentItemRenderer

class CalendarAdapter(
    private val renderer: AppointmentItemRenderer
) : ListAdapter<AppointmentCalendarViewState, CalendarViewHolder>(DiffCallback) {

    /**
     * The row is inflated with attachToParent false because RecyclerView attaches the returned
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        return CalendarViewHolder(
                ScheduleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                renderer
        )
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    //------------------------------------------------------------------------------------------------------------------
    //region DiffCallback
    //------------------------------------------------------------------------------------------------------------------
    private object DiffCallback : DiffUtil.ItemCallback<AppointmentCalendarViewState>() {
        /**
         * Rows match by externalId, so an appointment whose other fields change is updated in
         * place rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: AppointmentCalendarViewState, newItem: AppointmentCalendarViewState): Boolean {
            return oldItem.externalId == newItem.externalId
        }

        override fun areContentsTheSame(oldItem: AppointmentCalendarViewState, newItem: AppointmentCalendarViewState): Boolean {
            // Uses the view state's equals; any difference it reports makes the row rebind through
            // onBindViewHolder.
            return oldItem == newItem
        }
    }
    //endregion
}
