/*
 * Binds one client row: syncUiWithItem reads the cell's current BaseClientViewState and fills in
 * the coloured name, the next-appointment line and the badges, then sends taps on the row to the
 * Listener's onItemClicked.
 */
package com.calvavex.simple.module.connectedclients.view.cell

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ClientItemBinding
import app.extensions.formatDayMonthYear
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.connectedclients.model.viewstate.BaseClientViewState

@Layout(R.layout.adapter_item_baseclient)
class BaseClientCell(view: View) : Cell<BaseClientViewState, BaseClientCell.Listener>(view) {

    private val binding: ClientItemBinding = ClientItemBinding.bind(view)

    private fun buildName(): SpannableStringBuilder {
        // Uses the nickname unless it is null or blank, then falls back to firstName; for example,
        // nickname " " with firstName "Ann" gives "Ann".
        val name = item?.nickname?.ifBlank { item?.firstName } ?: item?.firstName

        val stringBuilder = SpannableStringBuilder()
        // A blank first name is skipped together with its trailing space, so a last-name-only
        // client gets no leading space.
        if (!name.isNullOrBlank()) {
            stringBuilder.append(SpannableString(name)).append(" ")
        }
        stringBuilder.append(SpannableString("${item?.lastName}"))

        val color =
            ContextCompat.getColor(
                itemView.context,
                R.color.client_list_client_title
            )

        // One span covers the whole text, so both name parts share the same colour.
        stringBuilder.setSpan(ForegroundColorSpan(color), 0, stringBuilder.length, 0)

        return stringBuilder
    }

    override fun syncUiWithItem() {
        val safeItem = item ?: return

        binding.clientName.text = buildName()

        itemView.setOnClickListener {
            listener?.onItemClicked?.invoke(safeItem)
        }

        binding.nextAppointment.apply {
            val date = safeItem.nextAppointmentDate?.formatDayMonthYear() ?: ""
            // With no date the formatted string stays empty and the line is hidden.
            visibility = if (date.isNotEmpty()) View.VISIBLE else View.GONE
            text = binding.root.context.getString(R.string.next_appt, date)
        }

        binding.badges.setBadges(safeItem.badges)
    }

    class Listener(val onItemClicked: (BaseClientViewState) -> Any) : Cell.Listener
}
